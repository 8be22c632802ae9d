/*
 * Response wrapper whose data is a single string value.
 */
package com.ixneren.reader.model.audio;

import com.ixneren.reader.model.BaseBean;

public class AudioShareQr extends BaseBean {

    public String data;

}
