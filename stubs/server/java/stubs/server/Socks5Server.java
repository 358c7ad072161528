/*
 * Relays SOCKS5 traffic on loopback: the constructor binds TCP and UDP to one port number and
 * starts daemon threads, one serving CONNECT and UDP ASSOCIATE requests and copying bytes both
 * ways, one unwrapping framed datagrams and sending each on from a fresh socket.
 */
package stubs.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stand-in for a VPN server as the engine stand-in (stubs/native) reaches it: a plain SOCKS5
 * server, no authentication, CONNECT over TCP and SOCKS5-framed UDP datagrams
 * (00 00 00 ATYP addr port data) on the same port number. UDP ASSOCIATE answers that port.
 * Start: {@code java stubs/server/java/stubs/server/Socks5Server.java [port]}.
 */
public class Socks5Server implements AutoCloseable {
    public final int port;
    private final ServerSocket tcp;
    private final DatagramSocket udp;

    private Socks5Server(int port) throws IOException {
        tcp = new ServerSocket();
        tcp.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.port = tcp.getLocalPort();
        try {
            udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), this.port));
        } catch (IOException e) {
            tcp.close();
            throw e;
        }
        daemon(this::acceptLoop);
        daemon(this::udpLoop);
    }

    /** Starts on the loopback port (0: any free one). */
    public static Socks5Server start(int port) throws IOException {
        // Port 0: TCP picks a free port; retried in case UDP holds that number elsewhere.
        for (int i = 0; ; i++) {
            try {
                return new Socks5Server(port);
            } catch (IOException e) {
                if (port != 0 || i == 9) throw e;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Socks5Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 1080);
        System.out.println("SOCKS5 on 127.0.0.1:" + s.port);
        Thread.currentThread().join();
    }

    @Override
    public void close() throws IOException {
        tcp.close();
        udp.close();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!tcp.isClosed()) {
            try {
                Socket c = tcp.accept();
                daemon(() -> serve(c));
            } catch (IOException ignored) {
            }
        }
    }

    private static InetSocketAddress readAddress(DataInputStream in) throws IOException {
        int type = in.readUnsignedByte();
        InetAddress host;
        if (type == 3) {
            byte[] name = new byte[in.readUnsignedByte()];
            in.readFully(name);
            host = InetAddress.getByName(new String(name));
        } else {
            byte[] ip = new byte[type == 4 ? 16 : 4];
            in.readFully(ip);
            host = InetAddress.getByAddress(ip);
        }
        return new InetSocketAddress(host, in.readUnsignedShort());
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            if (in.readUnsignedByte() != 5) return;
            in.skipNBytes(in.readUnsignedByte());
            // Chooses no authentication without reading the offered methods, where a SOCKS5 server
            // answers FF when none is acceptable.
            out.write(new byte[]{5, 0});
            in.readUnsignedByte();
            int command = in.readUnsignedByte();
            in.readUnsignedByte();
            InetSocketAddress target = readAddress(in);
            byte[] bound = {5, 0, 0, 1, 127, 0, 0, 1, (byte) (port >> 8), (byte) port};
            if (command == 3) {
                out.write(bound);
                // UDP ASSOCIATE ends at the first byte or end of stream on this connection, and
                // datagrams from any sender are relayed regardless; SOCKS5 ties the association to
                // this connection's lifetime.
                in.read();
                return;
            }
            Socket upstream = new Socket();
            try {
                upstream.connect(target, 5000);
            } catch (IOException e) {
                out.write(new byte[]{5, 5, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            out.write(bound);
            try (Socket u = upstream) {
                daemon(() -> copy(in, u));
                copy(u.getInputStream(), out);
            }
        } catch (IOException ignored) {
        }
    }

    private static void copy(InputStream from, Socket to) {
        try {
            copy(from, to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private static void copy(InputStream from, OutputStream to) throws IOException {
        byte[] buf = new byte[16384];
        for (int n; (n = from.read(buf)) > 0; ) {
            to.write(buf, 0, n);
        }
    }

    /** Each datagram is sent on from a fresh socket; the first reply goes back framed. */
    private void udpLoop() {
        byte[] buf = new byte[65536];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                byte[] data = Arrays.copyOf(p.getData(), p.getLength());
                SocketAddress from = p.getSocketAddress();
                daemon(() -> relay(data, from));
            } catch (IOException ignored) {
            }
        }
    }

    private void relay(byte[] framed, SocketAddress client) {
        try (DatagramSocket out = new DatagramSocket()) {
            DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(framed, 3, framed.length - 3));
            InetSocketAddress target = readAddress(in);
            int headerLength = framed.length - in.available();
            out.send(new DatagramPacket(framed, headerLength, framed.length - headerLength, target));
            out.setSoTimeout(5000);
            byte[] buf = new byte[65536];
            DatagramPacket reply = new DatagramPacket(buf, buf.length);
            // Relays only the first reply, within 5 seconds.
            out.receive(reply);
            byte[] ip = reply.getAddress().getAddress();
            ByteBuffer answer = ByteBuffer.allocate(6 + ip.length + reply.getLength());
            answer.put(new byte[]{0, 0, 0, (byte) (ip.length == 4 ? 1 : 4)}).put(ip)
                    .putShort((short) reply.getPort()).put(buf, 0, reply.getLength());
            udp.send(new DatagramPacket(answer.array(), answer.capacity(), client));
        } catch (IOException ignored) {
        }
    }
}
