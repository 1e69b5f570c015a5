/*
 * Adds app-side steps on top of BusHttpService: before committing a self-rental house it uploads
 * each locally stored screenshot and puts a server-side image entry in its place, then commits the
 * house with the rewritten list. For login and registration it turns the upload-failure code 20,
 * code 5 and any non-ResponseInfo exception into a code 6 error with a localized message.
 * busService and application come from BaseBusService through the constructor.
 */
package com.mellerel.bus.service.http;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.Drawable;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.model.HouseDetail;
import com.mellerel.bus.model.HouseTag2;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SelfRentalResult;
import com.mellerel.pho.R;
import com.base.lib.AMApplication;
import com.base.lib.cache.image.ALoadImageHandler;
import com.base.lib.cache.image.ImageDrawable;
import com.base.lib.cache.image.ImageInfo;
import com.base.lib.cache.image.LocalImageLoader;
import com.base.lib.data.SettingsStore;
import com.base.lib.service.ResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public class BusServiceImpl extends BaseBusService {
    public BusServiceImpl(BusHttpService busService, AMApplication application, BusModule cqModule) {
        super(busService, application, cqModule);
    }

    @Override
    public SelfRentalResult commitSelfRentalHouse(RentalHouse house, String contactName,
                                                  String tel, String ip, String port) {
        // Without a detail nothing is uploaded or committed, and the method returns null without
        // any network call.
        HouseDetail detail = house.getDetail();
        SelfRentalResult result = null;

        if (detail != null) {
            // Only the "screen_shots"/"s_shot_normal" list is rewritten; other image groups in the
            // detail stay as they are.
            List<ImageInfo> images = detail.getImages().getList("screen_shots",
                    "s_shot_normal");
            List<ImageInfo> newImages = new ArrayList<ImageInfo>();
            // flag turns true only after an upload call returns, so if the first upload throws,
            // the next image is still sent as the first.
            boolean flag = false;

            if (images != null && images.size() > 0) {

                for (ImageInfo image : images) {
                    // Only images with handler "image_handler_local" are uploaded; every other
                    // image is copied into newImages unchanged.
                    if ("image_handler_local".equals(image.getHandler())) {
                        try {
                            File file = new File(image.getPath());
                            String fileName = file.getName();
                            byte[] data = null;
                            Drawable drawable = application.getImageCache().getDrawable(image);

                            if (drawable != null) {
                                // First source: the cached drawable, cast to ImageDrawable and
                                // re-encoded as PNG; if the cache returns another Drawable type,
                                // the cast throws and the catch drops the image.
                                Bitmap bitmap = ((ImageDrawable) drawable).getBitmap();
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                bitmap.compress(CompressFormat.PNG, 100, bos);
                                data = bos.toByteArray();
                            }
                            if (data == null) {
                                // The handler is a loader key; its class is the loader registered under it.
                                Class clazz = ALoadImageHandler.getHandler(image.getHandler(), application).getClass();
                                Constructor constructor = clazz.getConstructor(AMApplication.class);
                                LocalImageLoader ili = (LocalImageLoader) constructor.newInstance(application);
                                data = ili.loadBytes(null, image);
                            }
                            if (data != null) {

                                // the first picture is uploaded with index 1, the rest with index 2
                                if (flag)
                                {
                                    // The byte count goes in the id slot, with 3 and the index as
                                    // offset and pageSize.
                                    Map imagePath = busService.uploadPicture(data, fileName, data.length, 3, 2);
                                    // A reply without "s_shot_normal" drops the image; with it,
                                    // the returned string becomes the image key and its hashCode
                                    // the code, so a value "a.png" gives code "a.png".hashCode().
                                    if (imagePath.containsKey("s_shot_normal")) {
                                        String handler = "image_handler_house";
                                        String group = "screen_shots";
                                        int code = ((String) imagePath.get("s_shot_normal")).hashCode();
                                        String key = "s_shot_normal";
                                        String size = (String) imagePath.get(key);
                                        ImageInfo newImage = new ImageInfo(group, key, handler, code, size);
                                        newImages.add(newImage);
                                    }
                                } else {
                                    Map imagePath = busService.uploadPicture(data, fileName, data.length, 3, 1);
                                    if (imagePath.containsKey("s_shot_normal")) {
                                        String handler = "image_handler_house";
                                        String group = "screen_shots";
                                        int code = ((String) imagePath.get("s_shot_normal")).hashCode();
                                        String key = "s_shot_normal";
                                        String size = (String) imagePath.get(key);
                                        ImageInfo newImage = new ImageInfo(group, key, handler, code, size);
                                        newImages.add(newImage);
                                    }
                                }

                                flag = true;
                            }
                        } catch (Exception e) {
                            // A failure in the cache, the reflection or the upload (ResponseInfo
                            // code 20) skips this image: it is neither kept nor replaced, and the
                            // commit still goes ahead with the rest.
                            continue;
                        }
                    } else {
                        newImages.add(image);
                    }
                }
            }

            // The list is replaced even when images was null or empty, which leaves an empty list
            // in that case.
            detail.getImages().putList("screen_shots", "s_shot_normal", newImages);
            result = busService.commitHouse(house, contactName, tel, ip, port);
        }
        return result;
    }

    @Override
    @SneakyThrows
    public HouseTag2 login(SettingsStore configService) {
        try {
            // Codes 20 and 5, and any exception that is not a ResponseInfo, become ResponseInfo
            // code 6 with the login message and the original as cause; any other code is rethrown
            // unchanged, which @SneakyThrows lets compile.
            return busService.loginUser(configService);
        } catch (Exception ex) {
            if (ex instanceof ResponseInfo) {
                ResponseInfo ri = (ResponseInfo) ex;
                int code = ri.getCode();
                if (code == 20 || code == 5) {
                    ResponseInfo newRi = new ResponseInfo(6, application.getResources().getString(R.string.error_user_login));
                    newRi.initCause(ex);

                    throw newRi;
                }
            } else {
                ResponseInfo newRi = new ResponseInfo(6, application.getResources().getString(R.string.error_user_login));
                newRi.initCause(ex);

                throw newRi;
            }

            throw ex;
        }
    }

    @Override
    @SneakyThrows
    public HouseTag2 register(SettingsStore configService, String digest) {
        try {
            // Same mapping as login with the registration message: a ResponseInfo with code 5
            // becomes code 6, while one with code 7 passes through as is.
            return busService.registerUser(configService, digest);
        } catch (Exception ex) {
            if (ex instanceof ResponseInfo) {
                ResponseInfo ri = (ResponseInfo) ex;
                int code = ri.getCode();
                if (code == 20 || code == 5) {
                    ResponseInfo _ri = new ResponseInfo(6, application.getResources().getString(R.string.error_user_register));
                    _ri.initCause(ex);

                    throw _ri;
                }
            } else {
                ResponseInfo _ri = new ResponseInfo(6, application.getResources().getString(R.string.error_user_register));
                _ri.initCause(ex);

                throw _ri;
            }

            throw ex;
        }
    }
}
