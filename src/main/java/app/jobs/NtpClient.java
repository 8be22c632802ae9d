package app.jobs;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class NtpClient {

    public static final long NTP_EPOCH_OFFSET = 2208988800L;

    /**
     * A 48-byte NTP header. The timestamps at 24, 32 and 40 are 8 bytes each: 4 for seconds, 4 for
     * fraction.
     */
    public static final int PACKET_SIZE = 48;

    public static final int PORT = 123;

    public static final int MODE_CLIENT = 3;

    public static final int VERSION = 3;

    // system time computed from NTP server response
    public long ntpTime;

    // value of SystemClock.elapsedRealtime() when the request was sent
    public long elapsedAtRequest;

    // round trip time in milliseconds
    public long roundTripDelay;

    public static final int TRANSMIT_OFFSET = 40;

    public static final int ORIGINATE_OFFSET = 24;
    public static final int RECEIVE_OFFSET = 32;

    /**
     * Reads an unsigned 32 bit big endian number
     * from the given offset in the byte array.
     */
    private long readTimestamp(byte[] buffer, int offset) {

        // Undoes sign extension of the byte. For example, 0xC8 reads as -56, then 72 + 128 = 200,
        // the same as masking with 0xff.
        int negateInt = 0x00000080;
        long seconds = 0;
        int bufInt;
        for (int i = 0; i < 4; ++i) {

            bufInt = buffer[offset + i];
            if ((bufInt & 0x80) == negateInt) {
                bufInt = (bufInt & 0x7f) + 128;
            }

            seconds += (long) bufInt << (24 - i * 8);
        }

        return seconds;
    }

    private long readTimestampMillis(byte[] buffer, int offset) {
        long seconds = readTimestamp(buffer, offset);
        long fraction = readTimestamp(buffer, offset + 4);
        // The fraction is in units of 1/2^32 s, so 0x80000000 adds 500 ms.
        return ((seconds - NTP_EPOCH_OFFSET) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    /**
     * Writes system time (milliseconds since January 1, 1970)
     * as an NTP time stamp at the given offset in the buffer
     */
    private void writeTimestamp(byte[] buffer, int offset, long time) {

        // consider offset for number of seconds
        // between Jan 1, 1900 (NTP epoch) and Jan 1, 1970 (Java epoch)
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += NTP_EPOCH_OFFSET;

        // write seconds in big endian format
        for (int i = 0; i < 4; i += 1) {
            buffer[offset++] = (byte) (seconds >> (24 - i * 8));
        }

        // write fractions (integer representation of milliseconds),
        // only the upper three bytes
        long fraction = ((milliseconds * 0x100000000L) / 1000L);
        for (int i = 0; i < 3; i += 1) {
            buffer[offset++] = (byte) (fraction >> (24 - i * 8));
        }

        // low order bits should be random data
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }

    /**
     * Returns system time when request was sent, as computed
     * from NTP server response.
     */
    public long getNtpTime() {
        return ntpTime;
    }

    // Returns value of SystemClock.elapsedRealtime() when the request was sent
    public long getElapsedAtRequest() {
        return elapsedAtRequest;
    }

    /**
     * Returns round trip time in milliseconds
     */
    public long getRoundTripDelay() {
        return roundTripDelay;
    }


    public boolean requestTime(String host, int timeout) {

        // socket used for request
        DatagramSocket socket = null;

        try {

            // create socket
            socket = new DatagramSocket();

            // set timeout so request will not block forever if no response
            socket.setSoTimeout(timeout);

            InetAddress address = InetAddress.getByName(host);

            // send request.  Header consists of the following:
            //   First byte: 00 011 011
            //         LI = 0  (no warning)
            //         VN = 3  (NTP version 3)
            //         Mode = 3 (client)
            //   
            //   Rest of buffer set to 0
            byte[] buffer = new byte[PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, PORT);
            // This evaluates to 27, or 0x1B.
            buffer[0] = (0 << 6) | (VERSION << 3) | (MODE_CLIENT);

            // Transmit time is when request is sent
            long requestTicks = System.currentTimeMillis();
            long requestTime = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, TRANSMIT_OFFSET, requestTicks);

            socket.send(request);

            // read response
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);

            socket.receive(response);

            // response has been received, round trip ends
            long responseTime = SystemClock.elapsedRealtime();
            long delay = responseTime - requestTime;

            // socket no longer needed
            socket.close();
            socket = null;

            long originateTime = readTimestampMillis(buffer, ORIGINATE_OFFSET);
            long receiveTime = readTimestampMillis(buffer, RECEIVE_OFFSET);
            long transmitTime = readTimestampMillis(buffer, TRANSMIT_OFFSET);

            // Removes the server's holding time. A 120 ms round trip with the server holding for
            // 20 ms gives 100.
            delay = delay - (transmitTime - receiveTime);

            // Update time and delay in member variables
            ntpTime = receiveTime - delay / 2;
            elapsedAtRequest = requestTime;
            roundTripDelay = delay;
        } catch (Exception e) {
            // An unknown host, a timeout or an I/O failure returns false with the fields
            // unchanged, since they are set only at the end.
            return false;
        } finally {
            if (socket != null) {
                //noinspection ConstantConditions
                socket.close();
                socket = null;
            }
        }

        return true;
    }
}
