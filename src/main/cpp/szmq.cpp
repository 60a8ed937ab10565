#include <zmq.h>
#include <string.h>

thread_local int lastError;

int noteError(int result) { if (result < 0) lastError = zmq_errno(); return result; }

struct Socket {
	void *ctx, *socket;

	Socket(int isClient) : ctx(zmq_ctx_new()), socket(zmq_socket(ctx, isClient ? ZMQ_REQ : ZMQ_REP)) {}
	int bindEndpoint(const char *orsUrl) { return noteError(zmq_bind(socket, orsUrl)); }
	int connectEndpoint(const char *orsUrl) { return noteError(zmq_connect(socket, orsUrl)); }
	int setSocketOption(int option, const void *optionValue, int len) { return noteError(zmq_setsockopt(socket, option, optionValue, len)); }
	int sendMessage(const char *message) { return noteError(zmq_send(socket, message, strlen(message), 0)); }
	const char *getLastErrorDescription() { return zmq_strerror(lastError); }

	char *receive(int timeout) {
		zmq_msg_t message;
		zmq_msg_init(&message);
		setSocketOption(ZMQ_RCVTIMEO, &timeout, sizeof timeout);
		char *text = noteError(zmq_msg_recv(&message, socket, 0)) < 0 ? NULL : strndup((char *)zmq_msg_data(&message), zmq_msg_size(&message));
		zmq_msg_close(&message);
		return text;
	}
	char *getPrivatekey() {
		char publicKey[41], privateKey[41];
		zmq_curve_keypair(publicKey, privateKey);
		return strdup(privateKey);
	}
	char *getPublickey(const char *privatekey) {
		char publicKey[41];
		return zmq_curve_public(publicKey, privatekey) ? NULL : strdup(publicKey);
	}
	int curveServer(const char *privateServerKey) {
		int on = 1;
		return setSocketOption(ZMQ_CURVE_SERVER, &on, sizeof on) | setSocketOption(ZMQ_CURVE_SECRETKEY, privateServerKey, 40);
	}
	int curveClient(char *privateClientKey, const char *publicServerKey) {
		char publicClientKey[41] = "";
		zmq_curve_public(publicClientKey, privateClientKey);
		return setSocketOption(ZMQ_CURVE_SECRETKEY, privateClientKey, 40) | setSocketOption(ZMQ_CURVE_PUBLICKEY, publicClientKey, 40)
			| setSocketOption(ZMQ_CURVE_SERVERKEY, publicServerKey, 40);
	}
};
