/*
 * Routes album links to three screens: an album detail page, whose numeric id is passed as the
 * albumId extra, the new-audio-book list, and the free audio channel. Any link that matches none
 * of the three patterns yields null.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.AudioFreeChannelActivity;
import com.ixneren.reader.ui.activity.NewAudioBookListActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;

import java.util.regex.Pattern;

public class AlbumRouter extends Router {

    public static final String ALBUM_DETAIL = "kpath://album/\\d+(\\?source=.+(&sourceName=.+)?(&sourceId=.+)?(&item_type=.+)?(&pushContent=.+)?)?";
    public static final String ALBUM_FREE = "kpath://album/freechannel";
    public static final String ALBUM_NEW = "kpath://album/addnew";

    public static String[] ROUTER_TABLE = {ALBUM_DETAIL, ALBUM_NEW, ALBUM_FREE};

    public AlbumRouter() {
        super(ROUTER_TABLE);
    }


    @Override
    public Intent matchTarget(Context pContext, String pUrl) {
        Intent intent = null;
        Pattern pattern = matchPattern(pUrl);
        if (pattern != null) {
            switch (pattern.pattern()) {
                case ALBUM_DETAIL:
                    intent = new Intent(pContext, AudioDetailActivity.class);
                    // If the number text cannot be parsed, for example 3000000000, which exceeds
                    // int range, the exception is printed and the detail Intent is still returned
                    // without an albumId extra.
                    try {
                        int albumId = Integer.parseInt(Router.getUriNumberParam(pUrl));
                        intent.putExtra("albumId", albumId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case ALBUM_NEW:
                    intent = new Intent(pContext, NewAudioBookListActivity.class);
                    break;
                case ALBUM_FREE:
                    intent = new Intent(pContext, AudioFreeChannelActivity.class);
                    break;

            }
        }
        return intent;
    }
}
