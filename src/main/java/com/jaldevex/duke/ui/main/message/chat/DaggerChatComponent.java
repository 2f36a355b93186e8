/*
 * Builds the chat screen's dependencies from a ChatModule and the app-wide AppComponent, both
 * supplied through Builder. inject(ChatActivity) makes a ChatPresenter from the view the module
 * provides, fills its base-presenter fields from the AppComponent getters and assigns it to the
 * activity's mPresenter. No presenter is kept in the component, so each inject call builds a new
 * one.
 */
package com.jaldevex.duke.ui.main.message.chat;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerChatComponent implements ChatComponent {
  private final ChatModule chatModule;

  private final AppComponent appComponent;

  private DaggerChatComponent(ChatModule chatModuleParam, AppComponent appComponentParam) {
    this.chatModule = chatModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ChatPresenter getChatPresenter() {
    return injectChatPresenter(ChatPresenter_Factory.newInstance(ChatModule_ProvideViewFactory.provideView(chatModule)));
  }

  @Override
  public void inject(ChatActivity activity) {
    injectChatActivity(activity);
  }

  private ChatPresenter injectChatPresenter(ChatPresenter instance) {
    // Each AppComponent value is checked for null before use. A null from the parent component
    // therefore throws here instead of leaving the presenter partly filled.
    BasePresenter_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, Preconditions.checkNotNull(appComponent.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(instance, Preconditions.checkNotNull(appComponent.getUIScheduler(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(instance, Preconditions.checkNotNull(appComponent.getIOScheduler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ChatActivity injectChatActivity(ChatActivity instance) {
    // The presenter is fully built and filled before the activity field is assigned, so mPresenter
    // is complete once inject returns.
    ChatActivity_MembersInjector.injectMPresenter(instance, getChatPresenter());
    return instance;
  }

  public static final class Builder {
    private ChatModule chatModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if chatModule or appComponent was never set. The setters already reject null, so
     * skipping a setter is the only way to reach this failure.
     */
    public ChatComponent build() {
      Preconditions.checkBuilderRequirement(chatModule, ChatModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChatComponent(chatModule, appComponent);
    }
  }
}
