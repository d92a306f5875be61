/*
 * Copies PhotoBoardActivity's launch extras into its fields when ARouter injects it. It also
 * fetches ARouter's SerializationService into a field before casting the target.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhotoBoardActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoBoardActivity substitute = (PhotoBoardActivity)target;
    // Becomes null when the extra is absent, which makes onCreate finish the screen.
    substitute.boardId = substitute.getIntent().getStringExtra("extraBoardId");
    // Passing the field as the default means an absent extra keeps the declared value: false for
    // multiBoard and true for canShare.
    substitute.multiBoard = substitute.getIntent().getBooleanExtra("extraIsMultiBoard", substitute.multiBoard);
    substitute.canShare = substitute.getIntent().getBooleanExtra("extraCanShare", substitute.canShare);
  }
}
