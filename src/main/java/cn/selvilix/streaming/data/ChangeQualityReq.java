/*
 * Builds the request with id 3 and a fresh ChangeQualityData payload for the caller to fill in.
 */
package cn.selvilix.streaming.data;

public class ChangeQualityReq extends Req<ChangeQualityData> {

    private static final int ID = 3;

    public ChangeQualityReq() {
        super(ID);
        data = new ChangeQualityData();
    }
}
