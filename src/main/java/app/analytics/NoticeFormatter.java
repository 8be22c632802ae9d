/*
 * Maps a message's extType to a JSONObject holding one "noticeTypeStr" entry that describes the
 * notice kind, or returns null when extType is 0. Callers reach it through the static Companion
 * instance, as NoticeFormatter.Companion.formatNotice(message).
 */
package app.analytics;

import com.ixneren.reader.model.Messages;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoticeFormatter {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        @Nullable
        public final JSONObject formatNotice(@NotNull Messages.Message message) {
            try {
                // A null message throws here from the Kotlin runtime check, before extType is
                // read.
                Intrinsics.checkNotNullParameter(message, "message");
                if (message.extType == 0) {
                    return null;
                }
                JSONObject params = new JSONObject();
                int i = message.extType;
                String noticeTypeStr = "undefine";
                // -1 maps to "topBanner". Values 1 through 4 map to a fixed text followed by "
                // code:" and the number, so 3 gives "章节审核未通过 code:3". Any other non-zero value
                // keeps "undefine".
                if (i != -1) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i == 4) {
                                    noticeTypeStr = "签约协议审核未通过 code:" + message.extType;
                                }
                            } else {
                                noticeTypeStr = "章节审核未通过 code:" + message.extType;
                            }
                        } else {
                            noticeTypeStr = "图书审核未通过 code:" + message.extType;
                        }
                    } else {
                        noticeTypeStr = "图书审核通过 code:" + message.extType;
                    }
                } else {
                    noticeTypeStr = "topBanner";
                }
                params.put("noticeTypeStr", noticeTypeStr);
                return params;
            } catch (JSONException e) {
                // A JSONException from put reaches the caller unchanged, although the method
                // declares no checked exceptions.
                throw rethrowUnchecked(e);
            }
        }

        // 不包装地重新抛出受检异常
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the given throwable itself is thrown. The
            // RuntimeException return type exists only so callers can write "throw
            // rethrowUnchecked(e)"; the method never returns.
            throw (T) thrown;
        }
    }
}
