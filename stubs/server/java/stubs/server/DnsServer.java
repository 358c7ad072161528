/*
 * Answers DNS queries on loopback, UDP and TCP sharing one port, from an in-memory zone instead of
 * real resolution as a public resolver does: each reply holds the CNAME chain (at most eight
 * records) and then the A record only for type-1 questions, so AAAA and other types get only the
 * CNAMEs.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the public DNS servers the app names (8.8.8.8, 94.140.14.14): answers A and CNAME
 * questions over UDP and TCP from a zone of "name=value" entries, value an IPv4 address (A) or
 * another name (CNAME, followed to its end); "*" answers any other name; else NXDOMAIN.
 * Start: {@code java stubs/server/java/stubs/server/DnsServer.java [port] [name=value ...]}.
 */
public class DnsServer implements AutoCloseable {
    public final int port;
    public final Map<String, String> zone = new ConcurrentHashMap<>();
    /** The names asked over TCP, as a DNS server's log shows them. */
    public final Set<String> askedOverTcp = ConcurrentHashMap.newKeySet();
    private final DatagramSocket udp;
    private final ServerSocket tcp;

    private DnsServer(int port) throws IOException {
        udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.port = udp.getLocalPort();
        tcp = new ServerSocket();
        try {
            tcp.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), this.port));
        } catch (IOException e) {
            udp.close();
            throw e;
        }
        daemon(this::udpLoop);
        daemon(this::tcpLoop);
    }

    /** Starts on the loopback port (0: any free one) with the given zone entries. */
    public static DnsServer start(int port, String... entries) throws IOException {
        DnsServer s = null;
        // Port 0: UDP picks a free port; retried in case TCP holds that number elsewhere.
        for (int i = 0; s == null; i++) {
            try {
                s = new DnsServer(port);
            } catch (IOException e) {
                if (port != 0 || i == 9) throw e;
            }
        }
        for (String e : entries) {
            String[] kv = e.split("=", 2);
            s.zone.put(kv[0].toLowerCase(), kv[1]);
        }
        return s;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5353;
        DnsServer s = start(port, args.length > 1 ? java.util.Arrays.copyOfRange(args, 1, args.length) : new String[]{"*=127.0.0.1"});
        System.out.println("DNS on 127.0.0.1:" + s.port + " " + s.zone);
        Thread.currentThread().join();
    }

    @Override
    public void close() throws IOException {
        udp.close();
        tcp.close();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    private void udpLoop() {
        byte[] buf = new byte[4096];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                byte[] reply = answer(ByteBuffer.wrap(p.getData(), 0, p.getLength()), false);
                udp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private void tcpLoop() {
        while (!tcp.isClosed()) {
            try {
                Socket c = tcp.accept();
                daemon(() -> {
                    try (Socket s = c) {
                        DataInputStream in = new DataInputStream(s.getInputStream());
                        DataOutputStream out = new DataOutputStream(s.getOutputStream());
                        while (true) {
                            byte[] q = new byte[in.readUnsignedShort()];
                            in.readFully(q);
                            byte[] reply = answer(ByteBuffer.wrap(q), true);
                            out.writeShort(reply.length);
                            out.write(reply);
                        }
                    } catch (IOException | RuntimeException ignored) {
                    }
                });
            } catch (IOException ignored) {
            }
        }
    }

    /** The reply to one query: header, the question again, then the CNAME chain and the A. */
    byte[] answer(ByteBuffer query, boolean tcp) throws IOException {
        int id = query.getShort() & 0xffff;
        query.position(12);
        StringBuilder name = new StringBuilder();
        for (int len; (len = query.get() & 0xff) > 0; ) {
            byte[] label = new byte[len];
            query.get(label);
            name.append(name.length() > 0 ? "." : "").append(new String(label));
        }
        if (tcp) askedOverTcp.add(name.toString().toLowerCase());
        int type = query.getShort() & 0xffff;
        query.getShort();
        int questionEnd = query.position();

        ByteArrayOutputStream records = new ByteArrayOutputStream();
        DataOutputStream rr = new DataOutputStream(records);
        int count = 0;
        String current = name.toString().toLowerCase();
        String value = lookup(current);
        while (value != null && count < 8) {
            boolean isA = value.matches("\\d+\\.\\d+\\.\\d+\\.\\d+");
            if (isA && type != 1) break;
            writeName(rr, current);
            rr.writeShort(isA ? 1 : 5);
            rr.writeShort(1);
            // Every record carries a fixed TTL of 300 seconds, whereas a real resolver passes on
            // the zone's TTL as it counts down in its cache.
            rr.writeInt(300);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (isA) {
                data.write(InetAddress.getByName(value).getAddress());
            } else {
                writeName(new DataOutputStream(data), value);
            }
            rr.writeShort(data.size());
            data.writeTo(rr);
            count++;
            if (isA) break;
            current = value.toLowerCase();
            value = lookup(current);
        }
        ByteBuffer out = ByteBuffer.allocate(questionEnd + records.size());
        out.putShort((short) id);
        // The flags are always 0x8180 (response, recursion desired and available), whereas a real
        // resolver copies the query's RD bit; rcode 3 comes only when neither the name nor "*" is
        // in the zone.
        out.putShort((short) (0x8180 | (lookup(name.toString().toLowerCase()) == null ? 3 : 0)));
        out.putShort((short) 1).putShort((short) count).putShort((short) 0).putShort((short) 0);
        out.put(query.array(), query.arrayOffset() + 12, questionEnd - 12);
        out.put(records.toByteArray());
        return out.array();
    }

    private String lookup(String name) {
        String n = name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
        String v = zone.get(n);
        return v != null ? v : zone.get("*");
    }

    private static void writeName(DataOutputStream out, String name) throws IOException {
        for (String label : name.split("\\.")) {
            if (label.isEmpty()) continue;
            out.writeByte(label.length());
            out.writeBytes(label);
        }
        out.writeByte(0);
    }
}
