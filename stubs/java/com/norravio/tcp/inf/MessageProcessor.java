// A small replacement of the YunLan TCP chat client library (com.norravio.tcp, not served by any
// registry), written from the app's calls (TestBean implements it): receives every datagram that
// the server sends; called on the client's reader thread.
package com.norravio.tcp.inf;

import com.norravio.tcp.model.Datagram;

public interface MessageProcessor {
    void messageHandle(Datagram datagram);
}
