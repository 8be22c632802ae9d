/*
 * Two integer message-type constants, 0x11001 and 0x11002.
 */
package app.reader.config;

public interface ReaderMessageTypes {
	int FIRST_TYPE = 0x11001;
	int SECOND_TYPE = 0x11002;
}
