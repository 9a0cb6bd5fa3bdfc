/*
 * Keeps a list of child view models and, while a SectionView is attached, builds a frame matching
 * each child's type and appends it to that view. The lifecycle calls (resume, pause, stop,
 * destroy) and the showNext and showContent switches go to the attached view only when getView
 * returns one. Otherwise they do nothing. The initialized flag ties addViewModel to showContent:
 * every accepted addition clears it, and showContent refreshes the view once and sets it again.
 * getChildCount and disableChildren work only on the recorded list.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel.section;

import android.content.Context;

import org.slf4j.Logger;

import com.draratro.csx.sagent.blackox.client.ui.common.ViewModel;
import com.draratro.csx.sagent.blackox.client.ui.common.ViewModelFrame;
import com.draratro.csx.sagent.blackox.client.ui.view.item.ErrorView;
import com.draratro.csx.sagent.blackox.client.ui.view.help.HelpView;
import com.draratro.csx.sagent.blackox.client.ui.view.notification.NotificationView;
import com.draratro.csx.sagent.blackox.client.ui.view.speech.AgentSpeechView;
import com.draratro.csx.sagent.blackox.client.ui.view.speech.UserSpeechView;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.error.ErrorViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpType;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.help.HelpViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.notice.NoticeViewModel;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.message.FunctionStatus;
import com.draratro.csx.sagent.blackox.client.ui.viewmodel.message.SpeechTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 各種ViewModelの子を持たせるためのラッパー.
 *
 */
public class SectionPresenter extends ViewModel{

  private static final Logger logger = org.slf4j.LoggerFactory.getLogger(SectionPresenter.class);

  private Context mContext;
  /**
   * Holds only children accepted while a view was attached. getChildCount reads it,
   * disableChildren walks it, and showContent checks whether it is empty.
   */
  private List<ViewModel> childViewModels = new ArrayList<ViewModel>();
  /**
   * Cleared by each accepted addViewModel and set by showContent, so showContent updates the view
   * at most once between additions.
   */
  private boolean initialized;

  public SectionPresenter(Context context){
    mContext = context;
  }

  /**
   * Ignores a null model. Also ignores any model added while no SectionView is attached, so such
   * models are not counted by getChildCount or disabled by disableChildren.
   */
  public final void addViewModel(ViewModel viewModel){
    if (viewModel == null){
      return;
    }
    // The cast assumes the attached view implements SectionView; a view of another type would
    // throw ClassCastException here.
    SectionView sectionView = (SectionView)getView();
    if (sectionView == null){
      return;
    }
    childViewModels.add(viewModel);
    // The frame is chosen by the model's runtime type. A model that matches no branch, or a
    // HelpViewModel of another HelpType, leaves it null.
    ViewModelFrame viewModelView = null;
    if (viewModel instanceof SpeechTime){
      viewModelView = new UserSpeechView(mContext);
    } else if (viewModel instanceof FunctionStatus){
      viewModelView = new AgentSpeechView(mContext);
    } else if (viewModel instanceof HelpViewModel){
      HelpViewModel helpViewModel = HelpViewModel.class.cast(viewModel);
      HelpType type = helpViewModel.type;
      // Only these three help types get a HelpView.
      if ((HelpType.DEFAULT == type) || (HelpType.TUTORIAL == type)
          || (HelpType.INTRODUCTION == type)) {
        viewModelView = new HelpView(mContext);
      }
    } else if (viewModel instanceof ErrorViewModel) {
      viewModelView = new ErrorView(mContext);
    } else if (viewModel instanceof NoticeViewModel){
      viewModelView = new NotificationView(mContext);
    }
    if (viewModelView != null){
      viewModelView.setViewModel(viewModel);
    }
    // Called even when no frame was built, in which case addLastItem receives null.
    sectionView.addLastItem(viewModelView);
    // A null frame is not a HelpView, so showNext also runs for models that got no frame.
    if (!(viewModelView instanceof HelpView)){
      // ヘルプ(チュートリアル)以外のときは表示切替を実行.
      showNext();
    }
    // Clearing the flag lets the next showContent refresh the view so that it includes this child.
    initialized = false;
  }

  public final void onResume(){
    SectionView sectionView = (SectionView)getView();
    if (sectionView != null){
      sectionView.onResume();
    }
  }

  public final void onPause(){
    SectionView sectionView = (SectionView)getView();
    if (sectionView != null){
      sectionView.onPause();
    }
  }

  public final void onDestroy(){
    SectionView sectionView = (SectionView)getView();
    if (sectionView != null){
      sectionView.onDestroy();
    }
  }

  public final void onStop(){
    SectionView sectionView = (SectionView)getView();
    if (sectionView != null){
      sectionView.onStop();
    }
  }

  public final void showNext(){
    SectionView sectionView = (SectionView)getView();
    if (sectionView != null){
      sectionView.showNext();
    }
  }

  public final void checkView() {
    SectionView sectionView = SectionView.class.cast(getView());
    if (sectionView != null){
      if (initialized){
        // 途中で表示された場合も何もしない.
      }
    }
  }

  /**
   * 子のViewModelをすべて無効にする.
   */
  public final void disableChildren(){
    // disable is called on every recorded child, including one for which no frame was built.
    for (ViewModel viewModel: childViewModels){
      viewModel.disable();
    }
  }

  public final void showContent() {
    SectionView sectionView = SectionView.class.cast(getView());
    if (sectionView != null){
      // Example: after two children are added, the first showContent calls the view's showContent
      // once. A second call does nothing until another child is added, and nothing happens while
      // no child was ever recorded.
      if (!initialized && !childViewModels.isEmpty()){
        sectionView.showContent();
        initialized = true;
      }
    }
  }

  /**
   * Counts only recorded children, so null models and models added without an attached view are
   * not included.
   */
  public final int getChildCount(){
    return childViewModels.size();
  }
}
