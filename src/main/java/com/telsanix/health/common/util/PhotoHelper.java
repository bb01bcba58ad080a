/*
 * Lets an activity pick an image from the gallery or take one with the camera, turns a picked
 * image's Uri into a file path, and passes that path to uCrop for a square crop. A pick goes
 * through pickImage; the caller then passes the result Intent to handleImageResult, which resolves
 * the path through queryImagePath and calls cropImage. Gallery and camera results come back
 * through startActivityForResult with the caller's request codes, while uCrop starts its own
 * activity for the crop.
 */
package com.telsanix.health.common.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

public class PhotoHelper {
    /**
     * 查询图片的真实路径
     *
     * @param selection 查询条件
     * @return 图片路径，查询不到时为null
     */
    private static String queryImagePath(Activity activity, Uri uri, String selection) {
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = activity.getContentResolver().query(uri, null, selection, null, null);
        // Only the DATA column of the first row is read. A null cursor or an empty result gives
        // null, which cropImage treats as nothing to crop.
        String imagePath = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return imagePath;
    }

    /**
     * 从相册获取图片
     *
     * @param chooseRequestCode  请求码
     */
    public static void pickImage(Activity activity, int chooseRequestCode) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(Intent.createChooser(pickIntent, "请选择图片"), chooseRequestCode);
    }

    /**
     * 从相册选择后返回的系统版本适配
     */
    public static void handleImageResult(Activity activity, Intent data, String saveTempPath,int cropRequestCode) {
        String imagePath="";
        Uri uri;
        //判断手机系统版本号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4及以上系统使用这个方法处理图片
            uri = data.getData();
            Log.d("TAG", "handleImageOnKitKat: uri is " + uri);
            // Document Uris carry an id rather than a path, so the id is resolved per provider
            // authority. Any other authority leaves imagePath as the empty string.
            if (DocumentsContract.isDocumentUri(activity, uri)) {
                //如果是Document类型的Uri，则通过document id处理
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    //解析出数字格式的id
                    String id = docId.split(":")[1];
                    // Media document ids have the form type:number. For example, "image:42" gives
                    // the selection "_id=42" on the external images table.
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    //如果是media类型的Uri，则使用普通方式处理
                    imagePath = queryImagePath(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    //如果是downloads类型的Uri，则使用普通方式处理
                    if (docId.startsWith("raw:")) {
                        // Downloads document ids are either "raw:" followed by a file path, which
                        // is used as is, or a number appended to the public downloads Uri.
                        // Anything else makes Long.valueOf throw, which leaves the path null, so
                        // no crop starts.
                        imagePath = docId.substring("raw:".length());
                    } else {
                        try {
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                            imagePath = queryImagePath(activity, contentUri, null);
                        } catch (NumberFormatException e) {
                            imagePath = null;
                        }
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                //如果是Content类型的Uri，则使用普通方式处理
                imagePath = queryImagePath(activity, uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                //如果是file类型的Uri，直接获取图片路径
                imagePath = uri.getPath();
            }
        } else {
            //4.4以下系统使用这个方法处理图片
            uri = data.getData();
            imagePath = queryImagePath(activity, uri, null);
        }
        //根据图片路径裁剪图片
       cropImage(activity,imagePath,saveTempPath,cropRequestCode);
    }

    /**
     * 打开相机
     *
     * @param savePath 拍摄后的图片原始路径
     */
    public static void  openCamera(Activity activity,String savePath,int requestCode) {
        //创建File对象，用于存储拍照后的图片
        File outputImage = new File(savePath);
        // An existing file is reused. If the file cannot be created, the camera is not started.
        if (!outputImage.exists()) {
            try {
                outputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }

        // EXTRA_OUTPUT tells the camera to save the full image at savePath instead of returning a
        // thumbnail.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        // From Nougat on, a file Uri may not be passed to another app, so a FileProvider content
        // Uri is used and the flag grants the camera read access to it. The authority string must
        // match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(outputImage);
        } else {
            //android7.0以上 通过fileProvider 创建MediaStore 的ACTION_IMAGE_CAPTURE
            //所需要的content模式的uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(activity, "com.telsanix.health.FileProvider", outputImage);
        }
        //启动相机程序
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * 裁剪图片
     * uc-crop裁剪库
     * @param sourcePath     需裁剪图片原始路径
     * @param crop_save_path  裁剪后图片新路径
     * @param cropRequestCode      RequestCode:请求码
     */
    public static void cropImage(Activity activity,String sourcePath ,String crop_save_path,int cropRequestCode) {
        // A null path from a failed lookup ends the crop without starting uCrop.
        if (sourcePath == null) {
            return;
        }
        File sourceFile = new File(sourcePath);
        File cropFile = new File(crop_save_path);
        if (!cropFile.exists()) {
            try {
                cropFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        //获得照片
        Uri source_uri = Uri.fromFile(new File(sourcePath));

        Uri crop_uri = Uri.fromFile(new File(crop_save_path));
        // uCrop writes a JPEG into crop_save_path with a fixed 1:1 frame, scaled down to at most
        // 180 by 180 pixels.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);//设置输出格式
        options.setHideBottomControls(false);//显示底部工具
        UCrop.of(source_uri, crop_uri)
                .withAspectRatio(1, 1)//固定裁剪框比例
                .withOptions(options)
                .withMaxResultSize(180, 180)//裁剪图片的最大尺寸
                .start(activity);
    }
}
