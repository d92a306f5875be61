/*
 * Carries out the request and response I/O through the Exchange taken from the
 * RealInterceptorChain, which must be present. It writes the request headers, then writes the body
 * unless the method forbids one, the body is absent, or a 100-continue wait returned a response
 * first. It then reads the response headers, reading again past an interim 100, and attaches the
 * response body. It also stops connection reuse on a failed expectation over a non-multiplexed
 * connection or on Connection: close, gives WebSocket upgrades an empty body, and rejects 204 or
 * 205 responses that declare content.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;
import okio.BufferedSink;
import okio.Okio;

/** It makes a network call to the server. */
public final class CallServerInterceptor implements Interceptor {
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response.Builder responseBuilder = null;
        Intrinsics.checkParameterIsNotNull(chain, "chain");

        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Exchange exchange = realChain.exchange();
        if (exchange != null) {
            Request request = realChain.request();
            RequestBody requestBody = request.body();
            long sentRequestMillis = System.currentTimeMillis();
            // Ensures responseHeadersStart fires once, whether from the 100-continue read or the
            // normal read.
            boolean invokeStartEvent = true;

            exchange.writeRequestHeaders(request);

            if (HttpMethod.permitsRequestBody(request.method()) && requestBody != null) {
                // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
                // Continue" response before transmitting the request body. If we don't get that, return
                // what we did get (such as a 4xx response) without ever transmitting the request body.
                if (StringsKt.equals("100-continue", request.header("Expect"), true)) {
                    exchange.flushRequest();
                    responseBuilder = exchange.readResponseHeaders(true);
                    exchange.responseHeadersStart();
                    invokeStartEvent = false;
                }
                if (responseBuilder == null) {
                    // A duplex sink is left open for the application to keep writing, so the
                    // request is not finished below either.
                    if (requestBody.isDuplex()) {
                        // Prepare a duplex body so that the application can send a request body later.
                        exchange.flushRequest();
                        BufferedSink sink = Okio.buffer(exchange.createRequestBody(request, true));
                        requestBody.writeTo(sink);
                    } else {
                        // Write the request body if the "Expect: 100-continue" expectation was met.
                        BufferedSink sink = Okio.buffer(exchange.createRequestBody(request, false));
                        requestBody.writeTo(sink);
                        sink.close();
                    }
                } else {
                    // The expectation got a real response, so the body is never sent. A
                    // non-multiplexed connection would still owe that body, so it takes no further
                    // exchanges.
                    exchange.noRequestBody();
                    if (!exchange.connection().isMultiplexed()) {
                        exchange.noNewExchangesOnConnection();
                    }
                }
            } else {
                exchange.noRequestBody();
            }

            // Duplex bodies keep the request side open.
            if (requestBody == null || !requestBody.isDuplex()) {
                exchange.finishRequest();
            }

            // A non-null builder here means the 100-continue wait already read the final headers.
            if (responseBuilder == null) {
                responseBuilder = exchange.readResponseHeaders(false);
                if (responseBuilder == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                if (invokeStartEvent) {
                    exchange.responseHeadersStart();
                    invokeStartEvent = false;
                }
            }

            responseBuilder.request(request);
            responseBuilder.handshake(exchange.connection().handshake());
            responseBuilder.sentRequestAtMillis(sentRequestMillis);
            responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
            Response response = responseBuilder.build();
            int code = response.code();
            // An interim 100 carries no final status, so the headers are read again and the
            // response is rebuilt with fresh timestamps.
            if (code == 100) {
                // Server sent a 100-continue. Try again to read the actual response status.
                responseBuilder = exchange.readResponseHeaders(false);
                if (responseBuilder == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                if (invokeStartEvent) {
                    exchange.responseHeadersStart();
                }
                responseBuilder.request(request);
                responseBuilder.handshake(exchange.connection().handshake());
                responseBuilder.sentRequestAtMillis(sentRequestMillis);
                responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
                response = responseBuilder.build();
                code = response.code();
            }
            exchange.responseHeadersEnd(response);

            if (forWebSocket && code == 101) {
                // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
                responseBuilder = response.newBuilder();
                responseBuilder.body(Util.EMPTY_RESPONSE); // Util = 空response
                response = responseBuilder.build();
            } else {
                responseBuilder = response.newBuilder();
                responseBuilder.body(exchange.openResponseBody(response));
                response = responseBuilder.build();
            }

            // Connection: close on either the request or the response stops any later exchange on
            // this connection.
            if (StringsKt.equals("close", response.request().header("Connection"), true)
                    || StringsKt.equals("close", response.header("Connection"), true)) {
                exchange.noNewExchangesOnConnection();
            }

            // 204 and 205 must carry no body; an unknown length of -1 passes, while any positive
            // length throws.
            if ((code == 204 || code == 205)) {
                long contentLength;
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    contentLength = responseBody.contentLength();
                } else {
                    contentLength = -1L;
                }
                if (contentLength > 0) {
                    throw new ProtocolException(
                            "HTTP " + code + " had non-zero Content-Length: " + response.body()
                                    .contentLength());
                }
            }
            return response;
        } else {
            // Without an exchange the call fails with a NullPointerException.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
