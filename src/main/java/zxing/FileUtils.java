/*
 * Looks up the file-system path behind a content Uri by querying the resolver for the media DATA
 * column alone and reading it from the first row, or null when nothing is found.
 */
package zxing;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 由内容 Uri 查询图片的文件路径
 */
final class FileUtils {

	/**
	 * 查询 Uri 的 _data 列，查不到时返回 null
	 */
	static String getPath(Context context, Uri uri, String selection, String[] selectionArgs) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
		if (cursor == null) {
			return null;
		}
		try {
			// Only the first row is read, and an empty cursor gives null; getColumnIndexOrThrow
			// throws IllegalArgumentException if the provider doesn't expose the column.
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
					: null;
		} finally {
			// Closing in finally releases the cursor even when reading the column throws.
			cursor.close();
		}
	}
}
