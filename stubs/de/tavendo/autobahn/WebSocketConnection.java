// Stand-in for de.tavendo.autobahn.WebSocketConnection (Autobahn WebSocket client, not served): the
// app's WebSocketInstance only extends it and calls none of its members, so it holds none.
package de.tavendo.autobahn;

public class WebSocketConnection {
}
