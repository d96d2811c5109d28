/*
 * Shows one mall activity passed in as the "info" extra. Name, description, date range and address
 * go into text views, and the image comes from CachedImageLoader, either at once from its return
 * value or later through MallDetailImageCallback. The item and bitmap are also kept in shareInfo
 * and shareBitmap, which this class uses but does not declare, after initShare runs.
 */
package cn.zenteria.mobile.sunshine.ui.item.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenteria.mobile.share.AbstractShareActivity;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivityInfo;
import cn.zenteria.mobile.sunshine.utils.CacheUtils;
import cn.zenteria.mobile.sunshine.utils.CachedImageLoader;

public class MallDetaileActivity extends AbstractShareActivity {
    
    private Handler      handler       = new MallDetailMessageHandler(this);
    
    private CachedImageLoader imageLoader   = null;
    
    private MallActivityInfo   activityInfo  = null;
    
    /**
     * Package-private so MallDetailImageCallback can set the bitmap on it.
     */
    ImageView            imageView     = null;
      
    private TextView     nameView      = null;
    
    private TextView     descriptionView      = null;
    
    private TextView     dateView      = null;
    
    private TextView     addressView      = null;
    

	
	@Override
	protected void initLayout() {
		setContentView(R.layout.mall_activity_detail);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		/**
		 *  初始化控件
		 */
		descriptionView=(TextView)findViewById(R.id.textView_prom_description);
		 nameView=(TextView)findViewById(R.id.item_activity_name);
		 imageView=(ImageView)findViewById(R.id.activity_icon);
		 dateView=(TextView)findViewById(R.id.apply_date);
		 addressView=(TextView)findViewById(R.id.activity_address);
	}
	
	@Override
	protected void initData() {
		super.initData();
		initShare();
		setTitleText("商场活动");
		Intent intent=this.getIntent();
		/**
		 *  取出详情数据信息 
		 */
		activityInfo=(MallActivityInfo) intent.getSerializableExtra("info");
		shareInfo=(MallActivityInfo)intent.getSerializableExtra("info");
		// Without an "info" extra only the title is set and every view stays as it was.
		if(activityInfo!=null){
			/**
			 * 详情数据不为空 显示数据 
			 */
			if(activityInfo.getName()!=null){
				nameView.setText(activityInfo.getName());
			}
			if(activityInfo.getDescription()!=null){
				descriptionView.setText("描述："+activityInfo.getDescription());
			}
			// The date line needs both ends; formatted it reads "日期：start至end".
			if(activityInfo.getStartDate()!=null&&activityInfo.getEndDate()!=null){
				dateView.setText("日期："+CacheUtils.formatDate(activityInfo.getStartDate())+"至"+ CacheUtils.formatDate(activityInfo.getEndDate()));
			}
			if(activityInfo.getAddress()!=null){
				addressView.setText("地址："+activityInfo.getAddress());
			}
			/**
			 * 设置活动图片
			 */
			if(activityInfo.getImageUrl()!=null){
				if(isNetworkAvailable()){
					showLoading();
				}
				imageLoader=new CachedImageLoader();//初始化图片加载类
				String imageUrl=activityInfo.getImageUrl();//取出图片地址
				// The tag lets MallDetailImageCallback ignore bitmaps whose url no longer matches
				// this view.
				imageView.setTag(imageUrl);//对图形设置地址
				/**
				 * 设置图片名称
				 */
				 String imageName=imageUrl.replace("/", "").replace(".", "")
	        	 		   .replace(":", "");//图片的名字
	        	/**
	        	 * 获得位图 
	        	 */
	        	Bitmap b = imageLoader.loadImage(imageName,imageUrl,
	        			new MallDetailImageCallback(this), this, imageView);
	        	// hideLoading runs in both branches as soon as loadImage returns; if the callback
	        	// later delivers a bitmap, it sets it and calls hideLoading again.
	        	if(b!=null){
	        		imageView.setImageBitmap(b);
	        		shareBitmap=b;
	        		hideLoading();
	        	}else{
	        		imageView.setBackgroundResource(2131230770);
	        		hideLoading();
	        	}
			}else{
				hideLoading();
				imageView.setBackgroundResource(2131230770);
			}
		}
		
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
}
