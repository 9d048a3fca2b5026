// Stand-in for the Alibaba Cloud OSS Android SDK (com.aliyun.dpa:oss-android-sdk): uploads by a signed
// HTTP PUT to https://<bucket>.<endpoint>/<key>; with the JVM property bbd.server set, to <bbd.server>/<key>.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSClient implements OSS {

    private final Context context;
    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider) {
        this.context = context;
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        String key = request.getObjectKey();
        String contentType = request.getMetadata() != null && request.getMetadata().getContentType() != null
                ? request.getMetadata().getContentType() : "application/octet-stream";
        OSSFederationToken token = credentialProvider.getFederationToken();
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String toSign = "PUT\n\n" + contentType + "\n" + date + "\n"
                + "x-oss-security-token:" + token.getSecurityToken() + "\n"
                + "/" + request.getBucketName() + "/" + key;
        HttpURLConnection connection = null;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(token.getTempSK().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            byte[] body = readAll(request.getUploadUri());
            connection = (HttpURLConnection) new URL(objectUrl(request.getBucketName(), key)).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Date", date);
            connection.setRequestProperty("x-oss-security-token", token.getSecurityToken());
            connection.setRequestProperty("Authorization", "OSS " + token.getTempAK() + ":" + signature);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                // Only the response message is kept here; the real SDK's ServiceException also
                // carries the status code, error code and request id read from the server's
                // answer.
                throw new ServiceException(connection.getResponseMessage());
            }
            // The result is empty in this stub; the real PutObjectResult gives the ETag and
            // request id of the upload.
            return new PutObjectResult();
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new ClientException(e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String objectUrl(String bucket, String key) {
        String path = "/" + Uri.encode(key, "/");
        // The bbd.server system property exists only in this stub and sends the upload to that
        // server instead of the bucket host; the real client has no such switch.
        String server = System.getProperty("bbd.server");
        if (server != null && !server.isEmpty()) {
            return server.replaceAll("/+$", "") + path;
        }
        String scheme = "https";
        String host = endpoint;
        int index = endpoint.indexOf("://");
        if (index >= 0) {
            scheme = endpoint.substring(0, index);
            host = endpoint.substring(index + 3);
        }
        return scheme + "://" + bucket + "." + host.replaceAll("/+$", "") + path;
    }

    private byte[] readAll(Uri uri) throws IOException {
        try (InputStream in = uri.getScheme() == null || "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return in.readAllBytes();
        }
    }
}
