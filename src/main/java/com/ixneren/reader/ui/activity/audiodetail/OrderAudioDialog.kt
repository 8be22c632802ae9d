/*
 * Shows a bottom-sheet picker of audio purchase packages, fetches the price of the chosen one and
 * places the order through the injected presenter. onViewCreated reads the album and audio ids,
 * asks for the price ladder and builds two placeholder rows with a spinner. When the ladder
 * arrives, refreshView fills those rows and initOrderItem appends rows for any further packages.
 * Checking a package stores it and requests its price, and showOrderPrice swaps the spinner for
 * the price block. ClickProxy either posts a JSON order or opens a recharge dialog, and a finished
 * order sends the bought audio ids to the activity-scoped view model and closes the sheet.
 */
package com.ixneren.reader.ui.activity.audiodetail

import android.animation.ObjectAnimator
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import app.util2.DensityUtils
import app.analytics.EventTracker
import app.analytics.PageTracker

import com.ixneren.reader.R
import com.ixneren.reader.ReaderApplication
import app.audiodetail.databinding.OrderAudioDialogBinding
import com.ixneren.reader.exception.ApiException
import com.ixneren.reader.model.audio.AudioDetailResult
import com.ixneren.reader.support.OrderFinishedEvent
import com.ixneren.reader.ui.dialog.RechargeDialog
import com.ixneren.reader.view.MyRadioGroup
import com.google.gson.JsonObject

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderAudioDialog : BottomSheetDialogFragment(), OrderAudioContract.View {



    private lateinit var binding: OrderAudioDialogBinding
    @Inject
    lateinit var mPresenter: OrderAudioPresenter
    private var mAlbumId = 0
    private var mAudioId = 0
    private var mAudioDetail: AudioDetailResult.AudioDetail? = null
    /**
     * True from onViewCreated until onDestroyView, so outside callers can check whether the sheet
     * is on screen.
     */
    var isShowing = false
    private lateinit var viewModel: OrderAudioViewModel
    /**
     * Scoped to the host activity, so ids posted here by showOrderResult reach the audio detail
     * screen.
     */
    private lateinit var shareViewModel: AudioDetailViewModel
    /**
     * Spinner placed in the first placeholder row while the ladder loads; refreshView removes it
     * from row 0.
     */
    private var pb_order: ProgressBar? = null
    /**
     * Cover rotation started by refreshBalance and cancelled in showOrderPrice.
     */
    private var icon_anim: ObjectAnimator? = null
    /**
     * Filled only by refreshView, so an empty list tells showOrderPriceLadder that this is the
     * first ladder response and not a balance refresh.
     */
    private var mTvList = ArrayList<TextView>()
    /**
     * Package last checked in the radio group; getOrderPrice sends its packageId, or 0 while
     * nothing is checked.
     */
    private var mPriceLadder: AudioPriceLadderResult.DataBean.PriceLadder? = null


    companion object {
        /**
         * The "albumId" and "audioId" keys must match the ones onViewCreated reads back.
         */
        fun newInstance(albumId: Int, audioId: Int): OrderAudioDialog {
            val orderAudioDialog = OrderAudioDialog()
            val args = Bundle()
            args.putInt("albumId", albumId);
            args.putInt("audioId", audioId);
            orderAudioDialog.arguments = args
            return orderAudioDialog
        }
    }

    /**
     * Bound to the layout only on the first ladder response, so click bindings and
     * binding.clickProxy stay null until then.
     */
    inner class ClickProxy{
        fun toggleUseCoupon() {
            viewModel.setUserCounpon(!viewModel.isUserCoupon().get())

        }

        fun toggleAudoSubscribe() {
            viewModel.isAutoSubscribe().set(!viewModel.isAutoSubscribe().get())
        }

        fun subscribe() {
            // A payPrice of zero or more places the order; a negative one opens the recharge
            // dialog, which gets that value and this view's measured height.
            if (viewModel.payPrice.get() >=0) {
                createOrder();
            } else {
                //充值dialog
                PageTracker.trackEvent("albumplay_page", "top_up_purchase");
                RechargeDialog.newInstance(view!!.measuredHeight, viewModel.payPrice.get()).show(childFragmentManager, "recharge");
                PageTracker.trackPage("recharge_page");
            }
        }

        fun refreshBalance() {
            // Requests the price again for the current package, then spins the cover endlessly
            // (repeatCount -1) at one turn per second until showOrderPrice answers.
            getOrderPrice();
            icon_anim = ObjectAnimator.ofFloat(binding.ivCover, "rotation", 0f, 359f);
            icon_anim!!.repeatCount = -1;
            icon_anim!!.setDuration(1000);
            val linearInterpolator = AccelerateInterpolator();
            val linearInterpolator1 = LinearInterpolator();
            icon_anim!!.setInterpolator(linearInterpolator1);
            icon_anim!!.start();

        }

         fun createOrder() {
            // The ladder comes from the view model, set by showOrderPrice or by a balance refresh.
            // A package audio id list such as [12, 13, 14] is sent as "12,13,14"; without one, the
            // single mAudioId is sent as a string.
            var dataBean = viewModel.currentLadder.get()
            val subscribePackage = dataBean?.subscribePackage
                        val requestContent = JsonObject()
            val chapters = subscribePackage?.audioIdList
            requestContent.addProperty("albumId", mAlbumId)
            val audioId = if (chapters == null) mAudioId.toString() + "" else getChaptersId(
                    chapters)
            requestContent.addProperty("audioId", audioId)
            // When the package is missing, Gson writes these values as JSON null.
            requestContent.addProperty("count", subscribePackage?.audioCount)
            requestContent.addProperty("productId", subscribePackage?.productId)
            requestContent.addProperty("productType", subscribePackage?.productType)
            requestContent.addProperty("useCoupon", if (viewModel.isUserCoupon().get()) 1 else 0)
            requestContent.addProperty("setAutoSub", if (viewModel.isAutoSubscribe().get()) 1 else 0)
            val body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    requestContent.toString())
             (activity as AudioDetailActivity).showDialog()
            mPresenter.order(body)
        }
    }

    /**
     * Always asks with isUseCoupon true. It runs when the sheet opens and again after error codes
     * 1005 and 1508.
     */
    private fun getOrderPriceLadder() {
        val params = HashMap<String, Any>()
        params.put("albumId", mAlbumId)
        params.put("startAudioId", mAudioId)
        params.put("isUseCoupon", true)
        mPresenter.getOrderAudioPriceLadder(params)
        PageTracker.trackPage("subscribe_page")
    }

    private fun getOrderPrice() {
        val params = HashMap<String, Any>()
        params.put("albumId", mAlbumId)
        params.put("startAudioId", mAudioId)
        params.put("isUseCoupon", true)
        params.put("packageId", mPriceLadder?.packageId?:0)
        mPresenter.getOrderPrice(params)
    }

    override fun showOrderAudioPriceLadder(data: AudioPriceLadderResult) {
        // First response: binds click proxy, balance, view model and ladder, then builds the
        // package cells. Later responses only update labels and balances.
        if (mTvList.size == 0) {
            binding.setClickProxy(ClickProxy())
            viewModel.setBalance(data.data.balance)
            binding.setViewModel(viewModel)
            binding.setPriceLadder(data.data)
            refreshView(data.data)
        } else {  //刷新余额
            try {
                val l = binding.priceLadder
                // When the second package has packageId 2, its label is replaced with the new
                // name. An out-of-range index or any other exception is printed and the update is
                // skipped.
                if (l != null && l.packageList.get(1).packageId == 2) {
                    mTvList.get(1).text = data.data.packageList.get(1).packageName
                }
                // Copies the fresh balance and coupon balance into the selected ladder and
                // republishes it, so bound views update.
                val price = binding.selectedPriceLadder
                if (price != null) {
                    price.balance = data.data.balance
                    price.couponBalance = data.data.couponBalance
                    viewModel.setCurrentLadder(price)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showOrderPrice(data: AudioPriceLadderResult) {
        if (icon_anim != null) {
            icon_anim!!.cancel();
            icon_anim = null;
        }
        binding.layoutPrice.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.setSelectedPriceLadder(data.data)
        viewModel.setCurrentLadder(data.data);

    }

    /**
     * Fills the two rows made by initOrderItem(null, 0) with packages 0 to 5 at index i*3+j. With
     * 8 packages, row 0 takes 0–2, row 1 takes 3–5, and initOrderItem(dataBean, 2) adds a third
     * row for 6–7 with its last cell hidden.
     */
    fun refreshView(dataBean: AudioPriceLadderResult.DataBean?) {
        var i: Int
        var j: Int
        val orderCount = if (dataBean != null && dataBean.packageList != null && dataBean.packageList.size > 0) {
             dataBean.packageList.size
            } else {
         0
        }
        val defaultPackageId = dataBean?.defaultPackageId?:0
        val count = orderCount / 3
        val rest = orderCount % 3
        i = 0
        while (i < 2) {
            // Expects the radio group to already hold the two placeholder rows.
            val layout = binding.radioGroup.getChildAt(i) as ViewGroup
            if (i == 0) {
                if (pb_order != null) {
                    layout.removeView(pb_order)
                }
            }
            j = 0
            while (j < 3) {
                val childView = layout.getChildAt(j) as ViewGroup
                val tvBuy = childView.findViewById<TextView>(R.id.tv_buy_many)!!
                val tvDiscount = childView.findViewById<TextView>(R.id.tv_discount)!!
                val rbOrder = childView.findViewById<RadioButton>(R.id.rb_order)!!
                val index = i * 3 + j
                if (index < orderCount) {
                    // Every cell inflates the same layout, so each button gets a unique id; the
                    // group listener finds the button by that id and reads the package from its
                    // tag.
                    rbOrder.id = View.generateViewId()
                    val packageBean = dataBean!!.packageList[index]
                    rbOrder.tag = packageBean
                    // defaultPackageId falls back to 0 when the ladder has none, so only a package
                    // with id 0 would then be preselected.
                    if (defaultPackageId == packageBean.packageId) {
                        rbOrder.isChecked = true
                    }
                    if (packageBean.enable) {
                        rbOrder.isEnabled = true
                        tvBuy.setTextColor(ContextCompat.getColorStateList(context!!, R.color.txt_price_selector))
                    } else {
                        rbOrder.isEnabled = false
                        // Disabled packages get a fixed grey label instead of the price color
                        // selector.
                        tvBuy.setTextColor(0xFFBBBBBB.toInt())
                    }
                    tvBuy.text = packageBean.packageName
                    mTvList.add(tvBuy)
                    if (index == 0) {

                        tvDiscount.visibility = View.GONE
                    } else {
                        tvDiscount.visibility = View.GONE
                    }
                    childView.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the cell's space, so the other cells in the row keep their
                    // widths.
                    childView.visibility = View.INVISIBLE
                }
                j++
            }
            i++
        }
        initOrderItem(dataBean, 2)
    }

    /**
     * Builds rows start to count-1, three cells each, where count is the ceiling of packages/3.
     * With 7 packages count is 3, so a call with start 2 adds one row; with 5 packages it adds
     * none. A null ladder forces count to 2, giving the two empty placeholder rows.
     */
    private fun initOrderItem(dataBean: AudioPriceLadderResult.DataBean?, start: Int) {
        var start = start
        val orderCount = if (dataBean != null && dataBean.packageList != null && dataBean.packageList.size > 0) {
            dataBean.packageList.size
        } else {
            0
        }

        var count = orderCount / 3
        val rest = orderCount % 3
        if (rest > 0) {
            count++
        }
        if (dataBean == null) {
            count = 2
        }
        val margin = DensityUtils.dip2px(requireContext(), 14f)
        val verMargin = DensityUtils.dip2px(requireContext(), 15f)
        val horMargin = DensityUtils.dip2px(requireContext(), 7f)

        while (start < count) {
            val layout = ConstraintLayout(requireContext())
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            if (start > 0) {
                // Every row after the first gets a 15dp top gap.
                params.setMargins(0, verMargin, 0, 0)
            }
            for (i in 0..2) {
                val childView = View.inflate(requireContext(), R.layout.item_order_chapter, null)
                val tvBuyMany = childView.findViewById<TextView>(R.id.tv_buy_many)!!
                val tvDiscount = childView.findViewById<TextView>(R.id.tv_discount)!!
                val rbOrder = childView.findViewById<RadioButton>(R.id.rb_order)!!
                val index = start * 3 + i
                if (index < orderCount) {
                    rbOrder.id = View.generateViewId()
                    val packageBean = dataBean!!.packageList[index]
                    rbOrder.tag = packageBean
                    tvBuyMany.setText(packageBean.packageName)
                    tvDiscount.visibility = View.GONE
                } else {
                    childView.visibility = View.INVISIBLE
                }
                // Cells need ids for the ConstraintSet links below.
                childView.id = View.generateViewId()
                layout.addView(childView)
            }
            layout.layoutParams = params
            // The spinner goes only into the first placeholder row, centered horizontally and
            // pinned to the bottom.
            if (start == 0 && dataBean == null) {
                pb_order = ProgressBar(requireContext())
                pb_order?.id = View.generateViewId()

                val ipSize = DensityUtils.dip2px(requireContext(), 20f)
                val params1 = ConstraintLayout.LayoutParams(ipSize, ipSize)
                params1.rightToRight = ConstraintSet.PARENT_ID
                params1.leftToLeft = ConstraintSet.PARENT_ID
                params1.bottomToBottom = ConstraintSet.PARENT_ID

                 pb_order?.layoutParams = params1
                 layout.addView(pb_order)
            }

            binding.radioGroup.addView(layout)

            // The three cells are children 0–2; the spinner is added after them, so it never takes
            // one of these slots.
            val btnLeft = layout.getChildAt(0)
            val btnCenter = layout.getChildAt(1)
            val btnRight = layout.getChildAt(2)

            val idLeft = btnLeft.id
            val idCenter = btnCenter.id
            val idRight = btnRight.id

            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            // Chains the three cells across the row: 14dp from each parent edge and 7dp between
            // cells. A width of 0 lets the constraints size them, so they share the row evenly.
            constraintSet.connect(idLeft, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, margin)
            constraintSet.connect(idLeft, ConstraintSet.RIGHT, idCenter, ConstraintSet.LEFT, horMargin)
            constraintSet.connect(idCenter, ConstraintSet.LEFT, idLeft, ConstraintSet.RIGHT, horMargin)
            constraintSet.connect(idCenter, ConstraintSet.RIGHT, idRight, ConstraintSet.LEFT, horMargin)
            constraintSet.connect(idRight, ConstraintSet.LEFT, idCenter, ConstraintSet.RIGHT, horMargin)
            constraintSet.connect(idRight, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, margin)

            constraintSet.constrainHeight(idLeft, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainWidth(idLeft, 0)

            constraintSet.constrainHeight(idCenter, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainWidth(idCenter, 0)
            constraintSet.constrainHeight(idRight, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainWidth(idRight, 0)
            constraintSet.applyTo(layout)
            start++
        }
        // Set again on every call. A check hides the price block, shows the progress bar and
        // requests the price of the checked package.
        binding.radioGroup.setOnCheckedChangeListener(object : MyRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: MyRadioGroup, checkedId: Int) {
                val checkedRadioButton = group.findViewById<View>(checkedId)!!
                val packageBean = checkedRadioButton.tag as AudioPriceLadderResult.DataBean.PriceLadder
                mPriceLadder = packageBean
                binding.layoutPrice.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                getOrderPrice()
            }
        })
    }

    override fun showOrderResult(data: OrderAudioResult) {
        val dataBean = data.data
        if (dataBean != null) {
            // The returned ids are comma separated, so "12,13" is posted as ["12", "13"]. A null
            // audioId returns at once, without posting or dismissing.
            val orderAudioIds = dataBean.audioId?.split(",") ?: return
            shareViewModel.subscribeAudioIds.postValue(orderAudioIds.toMutableList())
        }
        dismiss()
    }

    /**
     * Codes 1005 and 1508 reload the ladder; every error hides the activity's loading dialog.
     */
    override fun showError(e: Exception?) {
        if (e is ApiException) {
            val ExceptionCode = e.code
            when (ExceptionCode) {
                1005 -> getOrderPriceLadder()
                1508 -> getOrderPriceLadder()
            }
        }
        hideAcitivityDialog();
    }

    override fun complete() {
        hideAcitivityDialog();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Injection has to come before attachView, since mPresenter is lateinit.
        ReaderApplication.getInstance().appComponent.inject(this);
        // Registration is undone in onDestroyView.
        EventBus.getDefault().register(this);
        mPresenter.attachView(this);
        binding = OrderAudioDialogBinding.inflate(inflater, container, false)
        // This view model belongs to the dialog, while shareViewModel belongs to the host
        // activity.
        viewModel = ViewModelProviders.of(this).get(OrderAudioViewModel::class.java)
        shareViewModel = ViewModelProviders.of(this.activity!!).get(AudioDetailViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ids must be read before getOrderPriceLadder, which sends them.
        mAlbumId = arguments!!.getInt("albumId")
        mAudioId = arguments!!.getInt("audioId")
        getOrderPriceLadder();
        // Creates the placeholder rows and spinner that refreshView fills and removes.
        initOrderItem(null, 0)
        isShowing = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isShowing = false
        // Detaching and unregistering mirror the setup in onCreateView.
        mPresenter.detachView()
        EventBus.getDefault().unregister(this);
    }

    /**
     * Assumes the host is an AudioDetailActivity.
     */
    private fun hideAcitivityDialog() {
        (getActivity() as AudioDetailActivity).hideDialog();
    }


    /**
     * Runs on the main thread. A payResult of 0 with payType 1 places the order again; if the
     * ladder never loaded, clickProxy is null and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderFinishedEvent(event: OrderFinishedEvent) {
        if (event.payResult == 0 && event.payType == 1) {
            binding.clickProxy?.createOrder()
        }
    }

    /**
     * Joins the ids with commas and then drops the last character, the trailing comma, so it
     * expects at least one id.
     */
    fun getChaptersId(chapters: IntArray): String {
        val sb = StringBuilder()
        for (chapter in chapters) {
            sb.append(chapter).append(",")
        }
        return sb.substring(0, sb.length - 1)
    }

    /**
     * Sends the tracking event only when setAudioDetail has supplied a detail.
     */
    private fun traceSubscription() {
        if (mAudioDetail == null)
            return
        EventTracker.track("subscripSuccessful", mAudioDetail);
    }

    /**
     * Set by the host; traceSubscription skips tracking while this is null.
     */
    fun setAudioDetail(audioDetail: AudioDetailResult.AudioDetail?) {
        mAudioDetail = audioDetail;
    }
}
