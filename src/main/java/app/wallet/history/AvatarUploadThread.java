/*
 * Runs an avatar upload on its own worker thread. It decodes the image at filePath and shrinks it
 * when both sides exceed 500 px, then JPEG-compresses it in memory. It then posts the image as a
 * multipart form together with the session's wallet identity fields, a per-request id, a timestamp
 * and a pipe-joined secureCode. The caller gets nothing back: a failed HTTP status or any
 * exception is only logged. The upload happens only when start() is called; calling run() directly
 * would do the blocking network call on the caller's thread.
 */
package app.wallet.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.context.WalletApplication;
import app.ekyc.identity.StreamResponseBody;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import vn.fenbeno.utils.HidingUtil;

public class AvatarUploadThread extends Thread {

	/**
	 * Path of the source image; it is opened once in run(), and its bare file name is also sent as
	 * the imgAvatarName field.
	 */
	public String filePath;
	public AvatarUploadThread(String filePath) {
		this.filePath=filePath;
		Log.e("KI","upload avatar");
	}

	@Override
	public void run() {
		// Session values such as wallet id, wallet user id, phone number and auth token are read
		// when the thread runs, not when it is constructed.
		SessionManager2 sessionManager = SessionManager2.getInstance(WalletApplication.getAppContext());

		File file = new File(filePath);
		try {
			final MediaType MEDIA_TYPE_PNG = MediaType.parse("File");
			final MediaType MEDIA_TYPE_PNG1 = MediaType.parse("text/plain");
			System.setProperty("http.keepAlive", "false");

			OkHttpClient.Builder b = new OkHttpClient.Builder();

			// 30 s to connect and 120 s each for writing the body and reading the response; a
			// timeout throws and ends the upload in the outer catch.
			b.connectTimeout(30L, TimeUnit.SECONDS);
			b.writeTimeout(120L, TimeUnit.SECONDS);
			b.readTimeout(120L, TimeUnit.SECONDS);

			OkHttpClient mHttpClient=b.build();

			// Get the dimensions of the bitmap
			FileInputStream fis = new FileInputStream(filePath);
			Bitmap bitmap;
			try {
				// decodeStream returns null for an unreadable image, so getWidth below then throws
				// and the outer catch logs it and stops.
				bitmap = BitmapFactory.decodeStream(fis);
			} finally {
				fis.close();
			}

			int photoW = bitmap.getWidth();
			int photoH = bitmap.getHeight();

			// scale down so that the shorter side becomes 500 px
			if (photoW > 500 && photoH > 500) {
				float maxscale1 = photoH/Float.valueOf(500);
				float maxscale2 = photoW/Float.valueOf(500);

				float maxscale = Math.min(maxscale1, maxscale2);

				photoW = (int)(photoW/maxscale);
				photoH = (int)(photoH/maxscale);
			}

			// With unchanged dimensions this still produces a bitmap of the same size, so the
			// compress step below always works on pcdImage.
			Bitmap pcdImage = Bitmap.createScaledBitmap(bitmap, photoW, photoH, false);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// Quality argument 8 on the 0–100 JPEG scale; the encoded bytes are held fully in
			// memory and then wrapped in a stream for the imgAvatar part.
			pcdImage.compress(Bitmap.CompressFormat.JPEG,8, stream);
			byte[] bitmapdata = stream.toByteArray();

			InputStream is = new ByteArrayInputStream(bitmapdata);




			RequestBody requestBody = null;
			requestBody= new StreamResponseBody(MEDIA_TYPE_PNG,is);
			// Strips dashes, spaces and colons from the formatted timestamp, leaving a compact
			// string that is sent as requestDate and also opens secureCode.
			String requestDate = WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
			// A fresh random UUID per run; the same value goes into the requestId field and into
			// secureCode, so the two always match.
			String strRequestId=""+UUID.randomUUID().toString();

			// Field order inside secureCode is date, request id, wallet id, wallet user id, phone
			// number, then the HidingUtil value. It is URL-encoded as UTF-8 before being sent as
			// the secureCode part.
			String strBuder = requestDate + "|"+ strRequestId + "|" + sessionManager.getWalletId() + "|" + sessionManager.getWalletUserId() + "|" + sessionManager.getPhoneNumber() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
			// Every field part uses text/plain. The image part uses the stream body built above,
			// and its part name imgAvatar is fixed here.
			RequestBody mRequestBody = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					.addPart(
							Headers.of("Content-Disposition", "form-data; name=\"walletId\""),
							RequestBody.create(MEDIA_TYPE_PNG1, "" + sessionManager.getWalletId()))
					.addPart(
							Headers.of("Content-Disposition", "form-data; name=\"walletUserId\""),
							RequestBody.create(MEDIA_TYPE_PNG1, "" + sessionManager.getWalletUserId()))
					.addPart(
							Headers.of("Content-Disposition", "form-data; name=\"phoneNumber\""),
							RequestBody.create(MEDIA_TYPE_PNG1, sessionManager.getPhoneNumber()))
					.addPart(
							Headers.of("Content-Disposition", "form-data; name=\"requestId\""),
							RequestBody.create(MEDIA_TYPE_PNG1, strRequestId))
					.addPart(
							Headers.of("Content-Disposition", "form-data; name=\"requestDate\""),
							RequestBody.create(MEDIA_TYPE_PNG1, requestDate))
					.addPart(
							Headers.of("Content-Disposition","form-data; name=\"imgAvatar\""),
							requestBody)
					.addPart(
							Headers.of("Content-Disposition", "form-data; name=\"imgAvatarName\""),
							RequestBody.create(MEDIA_TYPE_PNG1, file.getName()))

					.addPart(
							Headers.of("Content-Disposition", "form-data; name=\"secureCode\""),
							RequestBody.create(MEDIA_TYPE_PNG1, WalletUtils.urlEncode(strBuder, "UTF-8")))
					.build();

			// Builds the serverUrl result for rest/wallet/, then an optional segment taken from
			// serviceNameMap, then the endpoint name. For example, a mapped value x gives
			// …x/user/updateAvatar_V300; no mapping gives …user/updateAvatar_V300. A trailing
			// slash is appended when the request is built.
			String mServiceUrl = WalletUtils.serverUrl("rest/wallet/") +(AppConstants.serviceNameMap.get("user/updateAvatar_V300") != null?(AppConstants.serviceNameMap.get("user/updateAvatar_V300")+"/"):"")+ "user/updateAvatar_V300";
			WifiManager manager = (WifiManager)WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = manager.getConnectionInfo();
			String address = info.getMacAddress();
			String phone = "";
			if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhoneNumber() != null)
				phone = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhoneNumber();
			Request.Builder builder = new Request.Builder();
			builder.addHeader("Authorization", "Bearer YOUR_API_TOKEN");
			// The auth token is read from the session at send time.
			builder.addHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken());
			builder.addHeader("OTP-VERSION", "v2.0.0");
			builder.addHeader("Device-Info", WalletUtils.getDeviceInfo());

			builder.url(mServiceUrl + "/");
			builder.post(mRequestBody);
			Request request = builder.build();

			Log.e("==URLUpload", mServiceUrl);

			Call call=mHttpClient.newCall(request);
			// Blocks this worker thread until the response arrives or a timeout fires.
			Response response = call.execute();
			// A non-2xx status is only logged: there is no retry and no caller notification.
			if (!response.isSuccessful()) {
				Log.e("==URLUpload", "upload failed: " + response.code());
			}
			try {
				String sResponse=response.body().string();
			} catch (Exception e) {
				Log.e("Exception:", e.toString());
			}

			is.close();

		} catch (Exception e) {
			Log.e("Exception:", e.toString());
		}
	}
}
