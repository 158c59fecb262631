// Replacement of the app's backend (stand-in for servers that can't be had): one endpoint.
package jzserver;

/** Returns a JsonElement (sent as JSON), a String (plain text), a Files.Blob (bytes) or null (404). */
interface Handler {
    Object handle(Req r) throws Exception;
}
