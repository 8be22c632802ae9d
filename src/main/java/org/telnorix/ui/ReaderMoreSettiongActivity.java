/*
 * Settings screen for reader options: full screen, subscription notices, vertical reading,
 * volume-key paging and page-turn animation, plus a link to the font screen. Each toggle keeps a
 * boolean that onStart reloads from SharedPreferenceHelper, and a click flips the boolean, the
 * switch image and the stored value together. Animation modes are numbers: 0 none, 1 simulation, 2
 * cover, 4 pan. Mode 3 is written while vertical reading is on, and the last other mode is kept
 * under lastReadAnimation in a second store so it can be restored. Every click and every animation
 * change sets READERMORESETTINGBACKCODE as the result.
 */
package org.telnorix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BaseActivity;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import org.telnorix.data.SharedPreferenceHelper;

public class ReaderMoreSettiongActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	
	private RadioButton ainmationSimulation;
	private RadioButton ainmationNone;
	private RadioButton animationCover;
	private RadioButton animationPan;
	private RadioGroup animationGroup;
	private boolean fullChecked=false,voiceChecked=false;
	private ImageView fullscreenSwitch,voicectransSwitch,verticalreadSwitch,subscribeNotifySwitch;
	private boolean verticalPage=false,subscribeNotify=false;
	private TextView fontName;
	private RelativeLayout fontLay;
	private SystemSettingSharedPreferencesUtils sssp ;
	/**
	 * Key in sssp for the last page-turn animation other than 3. It is read when vertical reading
	 * is switched off, and in onStart to pick the checked radio button.
	 */
	private String lastReadAnimation = "lastReadAnimation";
	/**
	 * Result code set after any click or animation change and returned to the activity that
	 * started this screen.
	 */
	public static final int READERMORESETTINGBACKCODE=10013;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// sssp must exist before the mode check below and before any handler runs, since every
		// handler that touches lastReadAnimation goes through it.
		sssp=new SystemSettingSharedPreferencesUtils(this);
		int aniMode = SharedPreferenceHelper.getAnimateMode(this);
		// Mode 3 is the one the vertical switch writes, so skipping it keeps lastReadAnimation
		// holding a real animation to restore. Example: a stored mode of 2 is copied; a stored 3
		// leaves the earlier value in place.
		if(aniMode != 3){
			sssp.putInt(lastReadAnimation, aniMode);//记录最后阅读动画
		}
		setContentView(R.layout.reader_more_setting_actlay);
		initView();
		setListener();
	}
	private void setListener() {
		fullscreenSwitch.setOnClickListener(this);
		subscribeNotifySwitch.setOnClickListener(this);
		verticalreadSwitch.setOnClickListener(this);
		verticalreadSwitch.setOnClickListener(this);
		voicectransSwitch.setOnClickListener(this);
		fontLay.setOnClickListener(this);
		animationGroup.setOnCheckedChangeListener(this);
	}
	private void initView() {
		setTitle("更多阅读设置");
		setLeftButton(R.drawable.ic_alertbox_ok);
		fullscreenSwitch=(ImageView) findViewById(R.id.reader_moresetting_fullscreen_switch);
		subscribeNotifySwitch = (ImageView) findViewById(R.id.reader_moresetting_subscribe_notify_switch);
		verticalreadSwitch=(ImageView) findViewById(R.id.reader_moresetting_vertical_read_switch);
		voicectransSwitch=(ImageView) findViewById(R.id.reader_moresetting_voicectrans_switch);
		fontLay=(RelativeLayout) findViewById(R.id.rl_morefont_lay);
		animationPan=(RadioButton) findViewById(R.id.reader_more_setting_animation_pan);
		animationCover=(RadioButton) findViewById(R.id.reader_more_setting_animation_cover);
		ainmationSimulation=(RadioButton) findViewById(R.id.reader_more_setting_animation_simulation);
		ainmationNone=(RadioButton) findViewById(R.id.reader_more_setting_animation_none);
		animationGroup=(RadioGroup) findViewById(R.id.reader_more_setting_animation_lay);
		fontName=(TextView) findViewById(R.id.reader_moresetting_fontsize_text);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reader_moresetting_fullscreen_switch:
				// fullChecked mirrors the stored state loaded in onStart, so one click always
				// flips the image, the flag and the saved value to the opposite state.
				if(!fullChecked){
					fullscreenSwitch.setBackgroundResource(R.drawable.switch_on);
					SharedPreferenceHelper.saveFullScreen(this, true);
					fullChecked=true;
				}else{
					fullChecked=false;
					fullscreenSwitch.setBackgroundResource(R.drawable.switch_off);
					SharedPreferenceHelper.saveFullScreen(this, false);
				}
				break;
			case R.id.reader_moresetting_subscribe_notify_switch:
				if(!subscribeNotify){
					subscribeNotify=true;
					subscribeNotifySwitch.setBackgroundResource(R.drawable.switch_on);
					SharedPreferenceHelper.saveSubscribeNotify(this, true);
				}else{
					subscribeNotifySwitch.setBackgroundResource(R.drawable.switch_off);
					subscribeNotify=false;
					SharedPreferenceHelper.saveSubscribeNotify(this, false);
				}
				break;  
			case R.id.rl_morefont_lay:
				Intent intent=new Intent();
				intent.setClass(this, FontActivity.class);
				startActivity(intent);
				break;
			case R.id.reader_moresetting_vertical_read_switch:
				// Switching vertical reading off restores the animation kept under
				// lastReadAnimation. Switching it on saves mode 3 without touching that key, so
				// the earlier animation survives for the next restore.
				if(verticalPage){
					verticalPage=false;
					verticalreadSwitch.setBackgroundResource(R.drawable.switch_off);
					SharedPreferenceHelper.saveVerticlRead(this, false);
					SharedPreferenceHelper.saveAnimateMode(this, sssp.getInt(lastReadAnimation));
				}else{
					verticalPage=true;
					verticalreadSwitch.setBackgroundResource(R.drawable.switch_on);
					SharedPreferenceHelper.saveVerticlRead(this, true);
					
					SharedPreferenceHelper.saveAnimateMode(this,3);
				}
				break;
			case R.id.reader_moresetting_voicectrans_switch:
				if(!voiceChecked){
					voicectransSwitch.setBackgroundResource(R.drawable.switch_on);
					SharedPreferenceHelper.saveUseVolumeKey(this, true);
					voiceChecked=true;
				}else{
					voicectransSwitch.setBackgroundResource(R.drawable.switch_off);
					SharedPreferenceHelper.saveUseVolumeKey(this, false);
					voiceChecked=false;
				}
				break;
	
			default:
				break;
		}
		// Reached after every click, including ids that match no case.
		setResult(READERMORESETTINGBACKCODE);
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// While this flag is true, a chosen animation is only remembered in lastReadAnimation and
		// the active mode is left unchanged. Example: picking cover with the flag false saves mode
		// 2 in both places; with the flag true, only lastReadAnimation becomes 2.
		boolean isVerticalreader = sssp.readBool("verticalreadSwitch", false);
		switch (checkedId) {
		case R.id.reader_more_setting_animation_pan:
			if(!isVerticalreader){
				SharedPreferenceHelper.saveAnimateMode(this, 4);
			}
			
			sssp.putInt(lastReadAnimation,4);
			break;
		case R.id.reader_more_setting_animation_cover:
			if(!isVerticalreader){
				SharedPreferenceHelper.saveAnimateMode(this, 2);
			}
			sssp.putInt(lastReadAnimation,2);
			break;
		case R.id.reader_more_setting_animation_simulation:
			if(!isVerticalreader){
				SharedPreferenceHelper.saveAnimateMode(this, 1);
			}
			sssp.putInt(lastReadAnimation,1);
			break;
		case R.id.reader_more_setting_animation_none:
			if(!isVerticalreader){
				SharedPreferenceHelper.saveAnimateMode(this, 0);
			}
			sssp.putInt(lastReadAnimation,0);
			break;
		default:
			break;
		}
		setResult(READERMORESETTINGBACKCODE);
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		if(SharedPreferenceHelper.getVolumeKeyState(this)){
			voiceChecked=true;
			voicectransSwitch.setBackgroundResource(R.drawable.switch_on);
		}else{
			voiceChecked=false;
			voicectransSwitch.setBackgroundResource(R.drawable.switch_off);
		}
		if(SharedPreferenceHelper.getFullScreenState(this)){
			fullChecked=true;
			fullscreenSwitch.setBackgroundResource(R.drawable.switch_on);
		}else{
			fullChecked=false;
			fullscreenSwitch.setBackgroundResource(R.drawable.switch_off);
		}
		
		if(SharedPreferenceHelper.getSubscribeNotify(this)){
			subscribeNotify=true;
			subscribeNotifySwitch.setBackgroundResource(R.drawable.switch_on);
		}else{
			subscribeNotify=false;
			subscribeNotifySwitch.setBackgroundResource(R.drawable.switch_off);
		}
		
		if(SharedPreferenceHelper.getVerticlRead(this)){
			verticalPage=true;
			verticalreadSwitch.setBackgroundResource(R.drawable.switch_on);
		}else{
			verticalPage=false;
			verticalreadSwitch.setBackgroundResource(R.drawable.switch_off);
		}
		
		
		// Mode 3 or any unknown value matches no case, so the radio buttons stay as they are.
		// Checking a button here fires onCheckedChanged, which stores the same mode again and sets
		// the result code.
		switch (sssp.getInt(lastReadAnimation)) {
		case 0:
			ainmationNone.setChecked(true);
			break;
		case 1:
			ainmationSimulation.setChecked(true);
			break;
		case 2:
			animationCover.setChecked(true);
			break;
		case 4:
			animationPan.setChecked(true);
			break;
		default:
			break;
		}
	}
	@Override
	public void onResume(){
		// Read on every resume so a font chosen in FontActivity shows as soon as the user comes
		// back.
		String fontname=SharedPreferenceHelper.getFontName(this);
		fontName.setText(fontname);
		super.onResume();
	}

}
