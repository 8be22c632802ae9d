/*
 * Pairs a presenter and a view for ordering audio content. The presenter takes request parameter
 * maps for the price ladder and price queries and a request body for placing the order. The view
 * receives the matching result objects.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import com.ixneren.reader.base.BaseContract;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import okhttp3.RequestBody;

/**
 * 有声订购
 *
 */
public interface OrderAudioContract {

    /**
     * T is the type parameter passed to BaseContract.BasePresenter; every argument is declared
     * non-null.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        /**
         * 获取有声订购价格阶梯
         * @param parameter
         */
        void getOrderAudioPriceLadder(@NotNull Map<String, ? extends Object> parameter);

        /**
         * 获取有声订购价格
         * @param parameter
         */
        void getOrderPrice(@NotNull Map<String, ? extends Object> parameter);

        /**
         * 我要下单
         * @param body
         */
        void order(@NotNull RequestBody body);

    }

    interface View extends BaseContract.BaseView {

        /**
         * 显示有声订购价格
         * @param result
         */
        void showOrderPrice(@NotNull AudioPriceLadderResult result);

        /**
         * Takes the same AudioPriceLadderResult type as showOrderPrice, so both screens read one
         * result shape.
         */
        void showOrderAudioPriceLadder(@NotNull AudioPriceLadderResult result);

        /**
         * 显示订购结果
         * @param result
         */
        void showOrderResult(@NotNull OrderAudioResult result);

    }

}
