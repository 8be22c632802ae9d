/*
 * Response wrapper whose data holds a single AudioPlay.
 */
package com.ixneren.reader.model.audio;

import com.ixneren.reader.model.BaseBean;

public class AudioPlayResult extends BaseBean {

    public AudioPlay data;

}
