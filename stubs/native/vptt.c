/*
 * Stand-in for libvptt, the native tunnel engine behind att.mtr.vp.Xvp (not in the tree).
 * It does not encrypt or route: the servers it is given are plain SOCKS5 servers on this
 * machine, and each "tunnel" is a loopback relay (TCP and UDP on one port) to such a server.
 *  start         keeps the tun fd, relays `listen` (the local SOCKS5 address) to the server,
 *                reads the tun, asks Dxx about fake destinations and reports byte totals to Rxx.receive.
 *  stop          ends all that and closes the tun fd.
 *  speedTest     one relay per "host port method pass 0" entry; answers the relay ports,
 *                space-separated, 0 where the server cannot be reached.
 *  speedTestStop closes the speed-test relays.
 * Built by the pom with the machine's gcc: gcc -shared -fPIC -I$JAVA_HOME/include{,/linux}.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <sys/socket.h>

typedef struct relay {
    struct sockaddr_storage target;
    socklen_t target_len;
    int tcp, udp, port;
    volatile int alive, closed;
    struct relay *next;
} relay;

static JavaVM *vm;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static relay *tests;              /* speed-test relays */
static relay *engine_relay;       /* relay of the running engine */
static volatile int running, tun_fd = -1;
static volatile long long tx_total, rx_total;

typedef struct { jobject reporter, domains; int fd; } engine; /* global refs to Rxx and Dxx */

static void spawn(void *(*fn)(void *), void *arg) {
    pthread_t t;
    pthread_create(&t, NULL, fn, arg);
    pthread_detach(t);
}

static int resolve(const char *host, const char *port, struct sockaddr_storage *out, socklen_t *len) {
    struct addrinfo hints = {0}, *res;
    hints.ai_family = AF_INET;
    if (getaddrinfo(host, port, &hints, &res) != 0) return -1;
    memcpy(out, res->ai_addr, res->ai_addrlen);
    *len = res->ai_addrlen;
    freeaddrinfo(res);
    return 0;
}

static int connect_timeout(struct sockaddr_storage *to, socklen_t len, int ms) {
    int s = socket(AF_INET, SOCK_STREAM, 0);
    int flags = fcntl(s, F_GETFL);
    fcntl(s, F_SETFL, flags | O_NONBLOCK);
    connect(s, (struct sockaddr *) to, len);
    struct pollfd p = {s, POLLOUT, 0};
    int err = 1;
    socklen_t el = sizeof err;
    if (poll(&p, 1, ms) == 1) getsockopt(s, SOL_SOCKET, SO_ERROR, &err, &el);
    if (err) { close(s); return -1; }
    fcntl(s, F_SETFL, flags);
    return s;
}

typedef struct { relay *r; int client; } pipe_arg;

/* Copies both ways between a client and the relay's server until either side closes. */
static void *tcp_pipe(void *arg) {
    pipe_arg *a = arg;
    int server = connect_timeout(&a->r->target, a->r->target_len, 5000);
    char buf[16384];
    struct pollfd p[2] = {{a->client, POLLIN, 0}, {server, POLLIN, 0}};
    while (server >= 0 && a->r->alive) {
        if (poll(p, 2, 200) <= 0) continue;
        int i = (p[0].revents & (POLLIN | POLLHUP | POLLERR)) ? 0 : 1;
        ssize_t n = read(p[i].fd, buf, sizeof buf);
        if (n <= 0 || write(p[1 - i].fd, buf, n) != n) break;
        if (a->r == engine_relay) { if (i == 0) tx_total += n; else rx_total += n; }
    }
    if (server >= 0) close(server);
    close(a->client);
    free(a);
    return NULL;
}

static void *tcp_accept(void *arg) {
    relay *r = arg;
    struct pollfd p = {r->tcp, POLLIN, 0};
    while (r->alive) {
        if (poll(&p, 1, 200) <= 0) continue;
        int c = accept(r->tcp, NULL, NULL);
        if (c < 0) continue;
        pipe_arg *a = malloc(sizeof *a);
        a->r = r;
        a->client = c;
        spawn(tcp_pipe, a);
    }
    close(r->tcp);
    __sync_fetch_and_add(&r->closed, 1);
    return NULL;
}

/* Datagrams from the server go back to the last client; all others go to the server. */
static void *udp_loop(void *arg) {
    relay *r = arg;
    struct sockaddr_storage from, client;
    socklen_t client_len = 0;
    char buf[65536];
    struct pollfd p = {r->udp, POLLIN, 0};
    while (r->alive) {
        if (poll(&p, 1, 200) <= 0) continue;
        socklen_t fl = sizeof from;
        ssize_t n = recvfrom(r->udp, buf, sizeof buf, 0, (struct sockaddr *) &from, &fl);
        if (n < 0) continue;
        if (fl == r->target_len && memcmp(&from, &r->target, fl) == 0) {
            if (client_len) sendto(r->udp, buf, n, 0, (struct sockaddr *) &client, client_len);
        } else {
            client = from;
            client_len = fl;
            sendto(r->udp, buf, n, 0, (struct sockaddr *) &r->target, r->target_len);
        }
    }
    close(r->udp);
    __sync_fetch_and_add(&r->closed, 1);
    return NULL;
}

/* Opens TCP and UDP on host:port (port 0: any free one) towards target; NULL on failure. */
static relay *relay_open(const char *host, int port, struct sockaddr_storage *target, socklen_t len) {
    relay *r = calloc(1, sizeof *r);
    struct sockaddr_in a = {0};
    socklen_t al = sizeof a;
    a.sin_family = AF_INET;
    a.sin_port = htons(port);
    inet_pton(AF_INET, host, &a.sin_addr);
    int one = 1;
    r->tcp = socket(AF_INET, SOCK_STREAM, 0);
    setsockopt(r->tcp, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one);
    if (bind(r->tcp, (struct sockaddr *) &a, sizeof a) || listen(r->tcp, 64)) goto fail;
    getsockname(r->tcp, (struct sockaddr *) &a, &al);
    r->udp = socket(AF_INET, SOCK_DGRAM, 0);
    setsockopt(r->udp, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one);
    if (bind(r->udp, (struct sockaddr *) &a, sizeof a)) { close(r->udp); goto fail; }
    r->port = ntohs(a.sin_port);
    r->target = *target;
    r->target_len = len;
    r->alive = 1;
    spawn(tcp_accept, r);
    spawn(udp_loop, r);
    return r;
fail:
    close(r->tcp);
    free(r);
    return NULL;
}

/* Reads what the system writes into the tun; fake destinations 240-249.x.x.x go to Dxx. */
static void *tun_loop(void *arg) {
    engine *e = arg;
    jobject reporter = e->reporter, domains = e->domains;
    JNIEnv *env;
    (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
    jclass rc = (*env)->GetObjectClass(env, reporter);
    jmethodID receive = (*env)->GetMethodID(env, rc, "receive", "(JJ)V");
    jclass dc = (*env)->GetObjectClass(env, domains);
    jmethodID by_ip = (*env)->GetMethodID(env, dc, "domainByIp", "(J)Ljava/lang/String;");
    long long tx = -1, rx = -1;
    unsigned char buf[65536];
    struct pollfd p = {e->fd, POLLIN, 0};
    while (running && tun_fd == e->fd) {
        if (poll(&p, 1, 500) == 1) {
            ssize_t n = read(p.fd, buf, sizeof buf);
            if (n < 0) { p.fd = -1; continue; }
            if (n == 0) { usleep(20000); continue; } /* nothing yet (a tun never ends) */
            tx_total += n;
            if (n >= 20 && (buf[0] >> 4) == 4 && buf[16] >= 240 && buf[16] <= 249) {
                jlong ip = ((jlong) buf[16] << 24) | (buf[17] << 16) | (buf[18] << 8) | buf[19];
                jobject d = (*env)->CallObjectMethod(env, domains, by_ip, ip);
                if (d) (*env)->DeleteLocalRef(env, d);
            }
        }
        if (tx != tx_total || rx != rx_total) {
            tx = tx_total;
            rx = rx_total;
            (*env)->CallVoidMethod(env, reporter, receive, (jlong) tx, (jlong) rx);
        }
    }
    (*env)->DeleteGlobalRef(env, reporter);
    (*env)->DeleteGlobalRef(env, domains);
    (*vm)->DetachCurrentThread(vm);
    free(e);
    return NULL;
}

JNIEXPORT jint JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    return JNI_VERSION_1_6;
}

#define STR(s) const char *s = (*env)->GetStringUTFChars(env, j_##s, NULL)
#define REL(s) (*env)->ReleaseStringUTFChars(env, j_##s, s)

JNIEXPORT jint JNICALL Java_att_mtr_vp_Xvp_start(
        JNIEnv *env, jobject self, jobject service, jobject rxx, jobject dxx, jint fd, jint protect,
        jint detach, jint mtu, jint pretend, jint dns_port, jint verbose, jstring j_server,
        jstring j_port, jstring j_pass, jstring j_method, jstring j_udp_server, jstring j_udp_port,
        jstring j_udp_pass, jstring j_udp_method, jstring j_listen, jint ipv6_first) {
    pthread_mutex_lock(&lock);
    if (running) { pthread_mutex_unlock(&lock); return -1; }
    STR(server);
    STR(port);
    STR(listen);
    struct sockaddr_storage target;
    socklen_t len;
    /* listen: "host:port", or the tunnel config's "localSocks5Address=..., localSocks5Port=..." */
    char host[64] = "127.0.0.1";
    int lport = 0;
    const char *a = strstr(listen, "localSocks5Address="), *p = strstr(listen, "localSocks5Port=");
    if (a && p) {
        sscanf(a + 19, "%63[^,)]", host);
        sscanf(p + 16, "%d", &lport);
    } else {
        sscanf(listen, "%63[^:]:%d", host, &lport);
    }
    engine_relay = resolve(server, port, &target, &len) ? NULL : relay_open(host, lport, &target, len);
    REL(server);
    REL(port);
    REL(listen);
    if (!engine_relay) { pthread_mutex_unlock(&lock); return -1; }
    tun_fd = fd;
    tx_total = rx_total = 0;
    engine *e = malloc(sizeof *e);
    e->reporter = (*env)->NewGlobalRef(env, rxx);
    e->domains = (*env)->NewGlobalRef(env, dxx);
    e->fd = fd;
    running = 1;
    spawn(tun_loop, e);
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jboolean JNICALL Java_att_mtr_vp_Xvp_stop(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    int was = running;
    running = 0;
    relay *r = engine_relay;
    engine_relay = NULL;
    if (r) {
        /* the local port is free again once both relay loops have closed their sockets */
        r->alive = 0;
        for (int i = 0; i < 100 && r->closed < 2; i++) usleep(10000);
    }
    if (tun_fd >= 0) close(tun_fd);
    tun_fd = -1;
    pthread_mutex_unlock(&lock);
    return was ? JNI_TRUE : JNI_FALSE;
}

/* entry "host port method pass 0" -> relay port, 0 if the server does not answer in time */
static int test_one(const char *entry, int timeout) {
    char host[256], port[16];
    struct sockaddr_storage target;
    socklen_t len;
    if (sscanf(entry, "%255s %15s", host, port) != 2 || resolve(host, port, &target, &len)) return 0;
    int s = connect_timeout(&target, len, timeout > 0 && timeout < 3000 ? timeout : 3000);
    if (s < 0) return 0;
    close(s);
    relay *r = NULL;
    /* any free TCP port; again if UDP holds that number */
    for (int i = 0; i < 10 && !r; i++) r = relay_open("127.0.0.1", 0, &target, len);
    if (!r) return 0;
    pthread_mutex_lock(&lock);
    r->next = tests;
    tests = r;
    pthread_mutex_unlock(&lock);
    return r->port;
}

JNIEXPORT jstring JNICALL Java_att_mtr_vp_Xvp_speedTest(
        JNIEnv *env, jobject self, jobject service, jint size, jint timeout, jobjectArray proxies) {
    int n = (*env)->GetArrayLength(env, proxies);
    char *out = calloc(n + 1, 8);
    for (int i = 0; i < n; i++) {
        jstring j_e = (*env)->GetObjectArrayElement(env, proxies, i);
        STR(e);
        sprintf(out + strlen(out), i ? " %d" : "%d", test_one(e, timeout));
        REL(e);
    }
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

JNIEXPORT jint JNICALL Java_att_mtr_vp_Xvp_speedTestSingle(JNIEnv *env, jobject self, jobject service, jstring j_e) {
    STR(e);
    int port = test_one(e, 3000);
    REL(e);
    return port;
}

JNIEXPORT jboolean JNICALL Java_att_mtr_vp_Xvp_speedTestStop(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    for (relay *r = tests; r; r = r->next) r->alive = 0;
    tests = NULL;
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}
