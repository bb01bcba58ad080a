/*
 * Test screen for picking a gallery image and uploading it through QiniuUploader. The pick button
 * starts an ACTION_PICK with request code 1. onActivityResult resolves the returned URI to a file
 * path, shows the bitmap, and only then wires the upload and cancel buttons, so both act on the
 * latest pick. The constructor separately builds a Qiniu UploadManager with a file recorder in the
 * temp directory and a key generator that logs any existing record. onCreate also asks for
 * READ_EXTERNAL_STORAGE and reports the outcome as a toast.
 */
package com.telsanix.health;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.utils.UrlSafeBase64;
import com.qw.soul.permission.b.a_2;
import com.qw.soul.permission.c_2;
import com.telsanix.health.common.util.QiniuUploader;
import com.telsanix.health.common.base.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TestUploadImg  extends BaseActivity {
    String picturePath;
    private Button pickButton;
    private Button uploadButton;
    private Button cancelButton;
    private ImageView imageView;
    private TextView statusText;
    private ProgressBar progressBar;

    /**
     * Written by the cancel button; volatile makes the write visible to any thread that reads it.
     */
    private volatile boolean cancelled = false;
    private String pendingPath = "";

    UploadManager uploadManager;

    /**
     * Runs before onCreate, so it uses only java.io and the Qiniu configuration, with no Context.
     */
    public TestUploadImg() {
        //默认获取系统临时目录
        FileRecorder fileRecorder = null;
        // Fallback directory: if createTempFile throws, tempDir keeps this value; if only the
        // FileRecorder constructor throws, tempDir is already the temp directory. Either way,
        // fileRecorder stays null.
        String tempDir = "/storage/emulated/0/Download";
        try {
            // The temp file is created only to learn the directory that java.io.tmpdir resolves
            // to.
            File f = File.createTempFile("qiniu_xxxx", ".tmp");
            Log.d("qiniu", f.getAbsolutePath().toString());
            tempDir = f.getParent();
            fileRecorder = new FileRecorder(tempDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A final copy so the anonymous KeyGenerator can capture it.
        final String recorderDir = tempDir;

        //KeyGenerator 为 recorder 生成上传记录的 key
        KeyGenerator keyGen = new KeyGenerator() {
            @Override
            public String gen(String key, File file) {
                // key 由传入的 key 与反转后的文件路径拼接而成，不同文件得到不同的 key
                String path = key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                // Worked example: key "a" and file /x/y.jpg give "a_._gpj.y/x/".
                Log.d("qiniu", path);

                // The record file looked up is the URL-safe Base64 of that key inside recorderDir;
                // when it does not exist, the FileNotFoundException is only printed.
                File fd = new File(recorderDir, UrlSafeBase64.encodeToString(path));

                // 逐行打印已有的上传记录
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(fd));
                    String tempString = null;
                    int line = 1;
                    try {
                        while ((tempString = reader.readLine()) != null) {
                            Log.d("qiniu", "line " + line + ": " + tempString);
                            line++;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // reader is null when opening failed, so close is attempted only on a reader
                    // that was opened.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                // The key is returned whether or not a record could be read.
                return path;
            }
        };

        // When the setup above failed, fileRecorder is null here.
        Configuration config = new Configuration.Builder().recorder(fileRecorder, keyGen).build();
        uploadManager = new UploadManager(config);
    }

    //获取图片路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the pick Intent started in onCreate; a cancelled pick or missing
        // data does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            // Resolves the picked content URI to a file path through the MediaStore DATA column;
            // only the first row is read. A pick with no path there leaves the screen as it was.
            Cursor cursor = this.getContentResolver().query(
                    selectedImage, filePathColumn, null, null, null);
            if (cursor == null) return;
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // The path is null when the cursor has no first row or no DATA column.
            String path = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (path == null) return;
            picturePath = path;
            Log.d("PICTUREPATH", picturePath);

            imageView.setVisibility(View.VISIBLE);
            // BitmapFactory.decodeFile returns null for an undecodable file, which leaves the
            // ImageView empty.
            imageView.setImageBitmap(BitmapFactory
                    .decodeFile(picturePath));

            // Listeners are set on every successful pick, replacing the earlier ones; until the
            // first pick, no listener is set on either button here.
            uploadButton.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QiniuUploader uploader = QiniuUploader.getInstance();
                    List<String> paths = new ArrayList<>();
                    // picturePath is read at click time, so the most recent pick is uploaded.
                    paths.add(picturePath);
                    uploader.compressAndUpload(TestUploadImg.this, paths, new QiniuUploader.UploadCallback() {
                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onSuccess3(List<String> urls) {
                            // Only the first returned URL is logged; progress and failure are
                            // ignored.
                            Log.i("qq >>>" , urls.get(0));
                        }

                        @Override
                        public void onFailure(List<String> urls, int errorCode, String msg) {

                        }
                    });
                }
            });

            cancelButton.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelled = true;
                    // Cancels through the shared QiniuUploader instance returned by getInstance.
                    QiniuUploader.getInstance().cancel();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_upload_img);
        // 从布局文件中获取按钮
        pickButton = (Button) this.findViewById(R.id.bt1);
        uploadButton = (Button) this.findViewById(R.id.bt2);
        cancelButton = (Button) this.findViewById(R.id.bt3);
        imageView = (ImageView) this.findViewById(R.id.iv);
        statusText = (TextView) this.findViewById(R.id.tv);
        progressBar = (ProgressBar) this.findViewById(R.id.pb);

        pickButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
            }
        });

        // The permission request runs on every onCreate, independent of picking; its result only
        // shows a toast and gates nothing.
        c_2.a()
                .a(Manifest.permission.READ_EXTERNAL_STORAGE, new a_2() {
                    @Override
                    public void a(com.qw.soul.permission.a.a_2 permission) {
                        try {
                            Toast.makeText(TestUploadImg.this, "获取到了权限", Toast.LENGTH_LONG).show();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void b(com.qw.soul.permission.a.a_2 permission) {
                        Toast.makeText(TestUploadImg.this, "权限被拒绝了，将影响您的正常使用", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
