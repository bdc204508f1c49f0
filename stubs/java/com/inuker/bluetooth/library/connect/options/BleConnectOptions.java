// Stand-in for BluetoothKit's BleConnectOptions (com.inuker.bluetooth:library), which is not served:
// retries and timeouts of a connect. The stand-in device connects at once, so they are only kept.
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {

    public final int connectRetry;
    public final int connectTimeout;
    public final int serviceDiscoverRetry;
    public final int serviceDiscoverTimeout;

    public BleConnectOptions(Builder builder) {
        this.connectRetry = builder.connectRetry;
        this.connectTimeout = builder.connectTimeout;
        this.serviceDiscoverRetry = builder.serviceDiscoverRetry;
        this.serviceDiscoverTimeout = builder.serviceDiscoverTimeout;
    }

    public static class Builder {
        public int connectRetry = 0;
        public int connectTimeout = 30000;
        public int serviceDiscoverRetry = 0;
        public int serviceDiscoverTimeout = 30000;

        public Builder setConnectRetry(int retry) {
            this.connectRetry = retry;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            this.serviceDiscoverRetry = retry;
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            this.serviceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
