package cn.zenteria.mobile.sunshine.ui.item.membercard;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zenteria.mobile.comm.async.BackgroundTask;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;

import com.google.zxing.WriterException;

/**
 * Passes a member card through BackgroundTask and, on completion, renders the card's QR code
 * string into the dialog's QR image view.
 */
final class QrCodeLoadTask extends BackgroundTask {
	final MemberCardDetailDialog dialog;

	QrCodeLoadTask(MemberCardDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast succeeds only if the parameter array's runtime type is MemberCardInfo[], as
		// created in display.
		return ((MemberCardInfo[]) params)[0];
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		MemberCardInfo memberCard = (MemberCardInfo)result;
		
		/* Draws the card number QR code at the image view's measured size */
		try {
			ImageView image = (ImageView) dialog.findViewById(R.id.cardqr_view);
			Bitmap qrBitmap = MemberCardDetailDialog.createQrBitmap(memberCard.getCardNoQRCode(), image.getMeasuredWidth(), image.getMeasuredHeight());
			image.setImageBitmap(qrBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
}
