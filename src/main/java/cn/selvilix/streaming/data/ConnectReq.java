/*
 * Builds the request with id 1, putting the given session and the stored quality index from
 * Quality.option() into the payload.
 */
package cn.selvilix.streaming.data;

public class ConnectReq extends Req<ConnectData> {

    private static final int ID = 1;

    public ConnectReq(String session) {
        super(ID);
        data = new ConnectData();
        data.session = session;
        data.quality = Quality.option();
    }
}
