/*
 * Lottery query screen that shows a rotating banner of lucky-draw activities and lets the user
 * type a ticket code or open the scanner. initData starts DrawListTask, which fills luckyDraws,
 * the flipper images and the indicator buttons, and starts a BannerRotator thread. That thread
 * posts to handler, which calls showNextBanner; touch swipes use the same banner methods.
 * Submitting a code runs DrawCodeQueryTask. Both tasks report errors through messageHandler, and
 * the volatile stopped flag set in onDestroy ends the rotator.
 */
package cn.zenteria.mobile.sunshine.ui.item.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.LuckyDraw;
import cn.zenteria.mobile.sunshine.storage.LotteryRepository;
import cn.zenteria.mobile.sunshine.ui.item.zxing.ZxingScanActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖活动列表
 */
@SuppressLint({"HandlerLeak", "ClickableViewAccessibility"})
public class DrawActivity extends BaseActivityItem implements View.OnClickListener, View.OnTouchListener {
	// Services.
	LotteryRepository drawService = null;
	// Images.
	ViewFlipper bannerFlipper = null;
	// Shared with DrawListTask, which loads each banner image through it using imageOptions.
	ImageLoader imageLoader = ImageLoader.getInstance();
	// Built in initData before DrawListTask is started, so the task's onPostExecute can use it.
	DisplayImageOptions imageOptions;
	// Buttons.
	private Button actionButton = null;
	private RelativeLayout scanLayout;
	private Button submitButton = null;
	// Content views.
	LinearLayout drawLayout;
	private TextView nameText = null;
	private TextView dateText = null;
	private EditText codeInput = null;
	RelativeLayout indicatorLayout;
	RadioGroup indicatorGroup;
	// Banner switcher.
	public int bannerCount = 0;
	Thread bannerThread;
	// Written on the UI thread and read in the loop of the BannerRotator thread, hence volatile.
	volatile boolean stopped = false;
	// Data.
	List<LuckyDraw> luckyDraws;
	// DrawListTask clears this when it has already shown an error toast, so the empty-list toast
	// is not shown as well.
	public boolean drawAvailable = true;
	// Handlers.
	final Handler handler = new Handler();
	// Receives error messages from the background tasks and shows them as toasts.
	Handler messageHandler = new DrawMessageHandler(this);

	@Override
    protected final void initLayout() {
        this.setContentView(R.layout.item_draw);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        
        // Buttons.
        this.actionButton = (Button) this.findViewById(android.R.id.button1);
        this.scanLayout = (RelativeLayout) this.findViewById(R.id.item_draw_query_scan);
        this.indicatorLayout = (RelativeLayout) this.findViewById(R.id.item_draw_indicator);
        
        // Content views.
        this.drawLayout = (LinearLayout) this.findViewById(R.id.item_draw_layout);
        this.submitButton = (Button) this.findViewById(R.id.item_draw_query_submit);
        this.codeInput = (EditText) this.findViewById(R.id.item_draw_query_qrcode_number);
        this.nameText = (TextView) this.findViewById(R.id.item_draw_active_name);
        this.dateText = (TextView) this.findViewById(R.id.item_draw_active_date);
        
        this.bannerFlipper = (ViewFlipper) this.findViewById(R.id.item_draw_avertisement_images);
        this.indicatorGroup = (RadioGroup) this.findViewById(R.id.item_draw_active_indicator);
        
        // Lets the user swipe the banner left or right through onTouch.
        this.bannerFlipper.setOnTouchListener(this);
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
        
        this.scanLayout.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        super.initData();

        this.setTitleText("抽奖查询");

        this.actionButton.setVisibility(View.VISIBLE);
        this.actionButton.setBackgroundResource(R.drawable.main_logo);

        this.imageOptions = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.ic_empty).showImageForEmptyUri(R.drawable.ic_empty)
        .showImageOnFail(R.drawable.ic_empty).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc(true)
        .cacheInMemory(true).build();
        
        // luckyDraws and drawService must exist before the task runs: fetchDraws calls drawService
        // and onPostExecute clears and refills luckyDraws.
        this.luckyDraws = new ArrayList<LuckyDraw>();
        this.drawService = new LotteryRepository(this);
        // The empty-string parameter is ignored by DrawListTask.
        new DrawListTask(DrawActivity.this).execute(new String[]{""});
    }
    
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.goBack();
	}

	@Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.item_draw_query_submit:
            String qrcode = this.codeInput.getText().toString();
            // An empty code shows a prompt toast and starts no query.
            if (TextUtils.isEmpty(qrcode)) {
                Toast.makeText(DrawActivity.this, "请输入奖券编号", Toast.LENGTH_SHORT).show();
            } else {
                // Hides the soft keyboard so the loading view and the result screen are not
                // covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.codeInput.getWindowToken(), 0);
                new DrawCodeQueryTask(this).execute(new String[]{qrcode});
            }
            break;
        case R.id.item_draw_query_scan:
            Intent intent = new Intent();
            intent.setClass(DrawActivity.this, ZxingScanActivity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }
    
    /* 显示下一个促销Banner. */
    final void showNextBanner() {
        // With zero or one child there is nothing to rotate, so the call does nothing. showNext
        // wraps around: with three banners shown at index 2, the next index is 0.
        if (1 < this.bannerFlipper.getChildCount()) {
            this.bannerFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            this.bannerFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            this.bannerFlipper.showNext();
            // The indicator, flipper and luckyDraws share indices because DrawListTask builds them
            // in the same order.
            this.selectIndicator(this.bannerFlipper.getDisplayedChild());
            showDrawInfo(bannerFlipper.getDisplayedChild());
        }
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        /* Stop the banner thread. */
        this.stopped = true;
        /* Free memory. */
        this.bannerFlipper.removeAllViews();
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        // 清除抽奖码信息
        this.codeInput.setText("");
    }
	
	// position is a flipper child index and selects the matching entry in luckyDraws.
	void showDrawInfo(int position) {
	    LuckyDraw draw = luckyDraws.get(position);
        nameText.setText(draw.getName().toString());
        dateText.setText("活动时间:  " + "2014年4月11日-2014年4月20日");
	}
    
    /* 滚动的促销Banner指示器. */
    final void selectIndicator(int current) {
        // Indicator buttons are added only when there are two or more draws, so with fewer there
        // is nothing to check.
        if (1 < this.bannerCount) {
            /* Select the radio button. */
            final RadioButton radio = (RadioButton) this.indicatorGroup.getChildAt(current);
            // getChildAt returns null for an index with no child, and that case is skipped.
            if (null != radio) {
                radio.setChecked(true);
            }
        }
    }

    // Store the touch down X co-ordinate.
    private float touchDownX = 0.f;

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                // Returning true on ACTION_DOWN keeps the move and up events of the same gesture
                // coming to this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                // A positive dX means the finger moved right. For example, down at 300 and up at
                // 220 gives -80, which is at least 50, so the next banner shows; up at 330 gives
                // 30, which is too short, so false is returned.
                final float dX = event.getX() - touchDownX;
                touchDownX = 0;
                /* Has the swipe been at least 50 pixels. */
                if (50 <= Math.abs(dX)) {
                    if (0 < dX) {
                        if (1 < this.bannerFlipper.getChildCount()) {
                            /* Setup the animation. */
                            this.bannerFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
                            this.bannerFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
                            // showPrevious wraps from the first child to the last.
                            this.bannerFlipper.showPrevious();
                            this.selectIndicator(this.bannerFlipper.getDisplayedChild());
                            showDrawInfo(bannerFlipper.getDisplayedChild());
                        }
                    } else {
                        /* Display the next view. */
                        this.showNextBanner();
                    }
                    return true;
                }
                /* The swipe was too short. */
                return false;
            default:
                return false;
        }
    }
}
