/*
 * Shows a member card's number and name in a dialog that closes when tapped outside, and draws the
 * card's QR code. display reads a MemberCardInfo from the bundle, fills the two text views and
 * hands the card to QrCodeLoadTask. That task calls the static createQrBitmap with the QR image
 * view's measured size.
 */
package cn.zenteria.mobile.sunshine.ui.item.membercard;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.zenteria.mobile.comm.core.BaseDialog;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 
 * 会员卡详情对话框
 * 
 */

public final class MemberCardDetailDialog extends BaseDialog {

    private CardDialogListener listener;
    LayoutInflater inflater;

    public MemberCardDetailDialog(Context context) {
        super(context);
    }
    
    /**
     * Encodes content as a UTF-8 QR code with ZXing and turns the module matrix into an ARGB
     * bitmap; throws WriterException when encoding fails.
     */
    public static Bitmap createQrBitmap(String content, int widthPix, int heightPix)
			throws WriterException {
		Hashtable hints = new Hashtable();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

		// The bitmap uses the matrix's own dimensions, which ZXing makes larger than requested
		// when the code cannot fit the requested size.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Set modules become opaque black and unset pixels stay 0, which is fully
				// transparent. Indexing is row-major: in a 3-wide matrix, (x=2, y=1) is pixels[5].
				if (matrix.get(x, y)) pixels[y * width + x] = 0xff000000;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		
		return bitmap;
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.card_detail_layout);

        // 点击外面区域，关闭确认框
        setCanceledOnTouchOutside(true);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }

    @Override
    protected void initViews() {
        super.initViews();
        
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        
    }

    /**
     * Fills in the card views from the given params and loads the QR code.
     * 
     * @param bundle
     *            Bundle object that contains params.
     */
    @Override
    public void display(Bundle bundle) {
        super.display(bundle);
        
        // The bundle must carry a MemberCardInfo under param_info; if it is missing, setting the
        // text fails with NullPointerException.
        MemberCardInfo info = 
        		(MemberCardInfo) bundle.getSerializable("param_info");
        
        TextView cardNoView = (TextView) findViewById(R.id.cardno_view);
        TextView cardNameView = (TextView) findViewById(R.id.cardname_view);
        
        cardNoView.setText(info.getCardNo());
        cardNameView.setText(info.getCardName());
        
        // The QR code is drawn later in QrCodeLoadTask's onPostExecute, after the text views are
        // already filled.
        new QrCodeLoadTask(this).execute(new MemberCardInfo[]{info});
    }
    
    @Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
	}

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public void hide() {
        super.hide();
        if (this.listener != null) {
            CardDialogListener current = this.listener;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (this.listener != null) {
            CardDialogListener current = this.listener;
        }
    }

}
