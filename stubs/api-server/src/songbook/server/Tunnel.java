// Stand-in for the HTTPS proxy that the JVM settings https.proxyHost and https.proxyPort name: it
// answers each CONNECT with 200, then passes the bytes both ways between the app and the API
// server's TLS port, whatever host the CONNECT names.
package songbook.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class Tunnel {

    private final ServerSocket mSocket;

    Tunnel(int target) throws IOException {
        mSocket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket app;
                try {
                    app = mSocket.accept();
                } catch (IOException closed) {
                    return;
                }
                daemon(() -> connect(app, target));
            }
        });
    }

    int port() {
        return mSocket.getLocalPort();
    }

    void close() throws IOException {
        mSocket.close();
    }

    private static void connect(Socket app, int target) {
        try (Socket server = new Socket(InetAddress.getLoopbackAddress(), target)) {
            InputStream in = app.getInputStream();
            // The CONNECT request and its headers end with an empty line.
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                last = last << 8 | b;
            }
            app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> copy(in, server));
            copy(server.getInputStream(), app);
        } catch (IOException ignored) {
            // The server went away: the app's socket is closed below.
        } finally {
            close(app);
        }
    }

    /** Copies until the stream ends or fails, then closes the socket it wrote to. */
    private static void copy(InputStream from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = from.read(buffer)) != -1; ) {
                to.getOutputStream().write(buffer, 0, n);
            }
        } catch (IOException ignored) {
            // Either side closed.
        } finally {
            close(to);
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "api-tunnel");
        thread.setDaemon(true);
        thread.start();
    }
}
