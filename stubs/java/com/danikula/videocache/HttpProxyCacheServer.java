// Stands in for AndroidVideoCache (com.danikula:videocache): the caching proxy server, its Builder
// and getProxyUrl. A local HTTP server on 127.0.0.1 streams the remote file to the player, writes
// it into the cache directory under an MD5 file name, and serves the cached file once complete.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves media to a player through a local HTTP server on 127.0.0.1. Each accepted connection is
 * read for its path and Range header. It is answered from the cached file when one exists;
 * otherwise it is relayed from the remote url, and a plain 200 response is also written to a
 * temporary file that is renamed into the cache when its length matches. touch keeps the cache
 * under maxCacheSize by deleting the least recently modified files first.
 */
public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String PROXY_HOST = "127.0.0.1";
    private static final Pattern RANGE = Pattern.compile("[Rr]ange:\\s*bytes=(\\d+)-");

    private final File cacheRoot;
    private final long maxCacheSize;
    private final ServerSocket serverSocket;
    private final int port;
    private final ExecutorService clientPool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "VideoCache-client");
        thread.setDaemon(true);
        return thread;
    });

    private HttpProxyCacheServer(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
        cacheRoot.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        port = serverSocket.getLocalPort();
        Thread acceptThread = new Thread(this::acceptLoop, "VideoCache-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /**
     * A file URI when the url is cached completely, otherwise the url on the local proxy.
     */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            touch(cached);
            return Uri.fromFile(cached).toString();
        }
        // The proxy url is returned without checking that the server is up, unlike
        // AndroidVideoCache, which pings its server and falls back to the original url when the
        // ping fails.
        try {
            return "http://" + PROXY_HOST + ":" + port + "/" + URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                clientPool.submit(() -> serve(socket));
            } catch (IOException e) {
                Log.e(TAG, "Error accepting a proxy connection", e);
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            if (requestLine == null || requestLine.split(" ").length < 2) {
                return;
            }
            long offset = -1;
            for (String header = reader.readLine(); header != null && !header.isEmpty(); header = reader.readLine()) {
                Matcher m = RANGE.matcher(header);
                if (m.find()) {
                    offset = Long.parseLong(m.group(1));
                }
            }
            String url = URLDecoder.decode(requestLine.split(" ")[1].substring(1), "utf-8");
            File cached = cacheFile(url);
            OutputStream out = s.getOutputStream();
            if (cached.exists()) {
                touch(cached);
                serveFile(cached, offset, out);
            } else {
                serveRemote(url, offset, cached, out);
            }
        } catch (IOException e) {
            Log.w(TAG, "Proxy connection ended: " + e.getMessage());
        }
    }

    private void serveFile(File file, long offset, OutputStream out) throws IOException {
        long total = file.length();
        long start = offset > 0 && offset < total ? offset : 0;
        String head = offset >= 0
                ? "HTTP/1.1 206 PARTIAL CONTENT\r\nContent-Range: bytes " + start + "-" + (total - 1) + "/" + total + "\r\n"
                : "HTTP/1.1 200 OK\r\n";
        writeHead(out, head + "Content-Length: " + (total - start) + "\r\n"
                + "Content-Type: " + mimeOf(file.getName()) + "\r\n");
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.flush();
    }

    /**
     * Relays the remote response. A whole-file response is also written into the cache; a range
     * request on an uncached url is only relayed.
     */
    private void serveRemote(String url, long offset, File target, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        int code = connection.getResponseCode();
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(code == 206 ? " PARTIAL CONTENT" : code < 400 ? " OK" : " ERROR").append("\r\n");
        long length = connection.getContentLengthLong();
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        String range = connection.getHeaderField("Content-Range");
        if (range != null) {
            head.append("Content-Range: ").append(range).append("\r\n");
        }
        String type = connection.getContentType();
        head.append("Content-Type: ").append(type != null ? type : mimeOf(target.getName())).append("\r\n");
        writeHead(out, head.toString());

        boolean caching = code == 200;
        File temp = caching ? File.createTempFile(target.getName(), ".download", cacheRoot) : null;
        long written = 0;
        try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
             OutputStream file = caching ? new FileOutputStream(temp) : OutputStream.nullOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1) {
                file.write(buffer, 0, read);
                written += read;
                try {
                    out.write(buffer, 0, read);
                } catch (IOException playerClosed) {
                    // The player may stop reading early; the download goes on so the file gets cached.
                    out = OutputStream.nullOutputStream();
                }
            }
            out.flush();
        } finally {
            connection.disconnect();
            if (caching) {
                boolean complete = length < 0 || written == length;
                if (!complete || target.exists() || !temp.renameTo(target)) {
                    temp.delete();
                } else {
                    touch(target);
                }
            }
        }
    }

    private static void writeHead(OutputStream out, String head) throws IOException {
        out.write((head + "Accept-Ranges: bytes\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Marks the file as just used and trims the cache, oldest files first, to maxCacheSize. */
    private synchronized void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
        File[] files = cacheRoot.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            if (total <= maxCacheSize || f.equals(file)) {
                continue;
            }
            long size = f.length();
            if (f.delete()) {
                total -= size;
            }
        }
    }

    /** The MD5 of the url, plus the url's extension when it has a short one. */
    private File cacheFile(String url) {
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        String extension = dot != -1 && dot > slash && dot + 2 + 4 > url.length() ? url.substring(dot + 1) : "";
        String name = md5(url);
        return new File(cacheRoot, extension.isEmpty() ? name : name + "." + extension);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String mimeOf(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }

    public static final class Builder {

        private File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            this.cacheRoot = new File(root, "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheSize);
        }
    }
}
