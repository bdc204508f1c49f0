/*
 * Runs a client's blocking connect-and-reconnect loop on its own named thread, first turning auto
 * reconnect back on and restoring the full retry count.
 */
package app.net.tcp;

/**
 * 自定义的一个线程类，主要用来进行构造,完成TCP连接请求功能的封装。
 *
 */
public class ConnectThread extends Thread {

    public final NettyTcpClient2 client;

    public ConnectThread(NettyTcpClient2 client, String name) {
        super(name);
        this.client = client;
    }

    @Override
    public void run() {

        super.run();

        client.autoReconnect = true;
        client.retriesLeft = client.initialRetries;
        client.connect();
    }

}
