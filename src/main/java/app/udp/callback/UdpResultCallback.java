package app.udp.callback;

import com.belroria.udplibrary.bean.UDPResultBean;

/**
 * Receives what a UdpClient run produces: onStart when it begins listening, onResult for every
 * datagram, onError for a failure, onCompleted once when the run ends (timeout, stop, or after
 * the first result when the client is not in repeat mode). Every call but onError comes from the
 * client's worker thread; onError comes through the client's main-thread handler.
 */
public abstract class UdpResultCallback {

    /** Datagrams delivered since the last prepare(). */
    public int resultCount = 0;

    /** Clears the count of a previous run; call before handing the callback to a new run. */
    public void prepare() {
        resultCount = 0;
    }

    public abstract void onStart();

    public abstract void onResult(UDPResultBean result);

    public abstract void onError(Throwable throwable);

    public abstract void onCompleted();
}
