/*
 * Fills MessageActivity.isSystem from the "isSystem" intent extra; when the extra is absent, the
 * field keeps its current value. MessageActivity triggers it through ARouter's inject in onCreate.
 */
package com.telsanix.module_user.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageActivity substitute = (MessageActivity)target;
    substitute.isSystem = substitute.getIntent().getBooleanExtra("isSystem", substitute.isSystem);
  }
}
