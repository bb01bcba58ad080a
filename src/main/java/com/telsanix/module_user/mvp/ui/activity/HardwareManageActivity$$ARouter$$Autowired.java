/*
 * Copies the "isFirstBind" boolean extra from the launching intent into
 * HardwareManageActivity.isFirstBind when ARouter injects that activity; when the extra is absent,
 * the field keeps its current value as the default.
 */
package com.telsanix.module_user.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HardwareManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HardwareManageActivity substitute = (HardwareManageActivity)target;
    substitute.isFirstBind = substitute.getIntent().getBooleanExtra("isFirstBind", substitute.isFirstBind);
  }
}
