/*
 * Declares two distinct int event code constants written in hexadecimal.
 */
package reader.prefs;

public interface ReaderEventCodes {

    int EVENT_CODE_FIRST = 0x11001;

    int EVENT_CODE_SECOND = 0x11002;

}
