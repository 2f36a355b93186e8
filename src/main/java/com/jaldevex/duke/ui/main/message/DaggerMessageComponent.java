/*
 * Wires MessageActivity to a new MessagePresenter. The builder requires both a MessageModule,
 * which supplies the view, and the application-wide AppComponent, which supplies the API service,
 * the disposable container and the schedulers. Each inject call creates a new presenter, fills its
 * base-class fields from AppComponent, and puts it into the activity.
 */
package com.jaldevex.duke.ui.main.message;

import com.jaldevex.duke.base.BasePresenter_MembersInjector;
import com.jaldevex.duke.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerMessageComponent implements MessageComponent {
  private final MessageModule messageModule;

  private final AppComponent appComponent;

  private DaggerMessageComponent(MessageModule messageModuleParam, AppComponent appComponentParam) {
    this.messageModule = messageModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A fresh presenter on every call; the view comes from the module and the base fields are filled
   * right after construction.
   */
  private MessagePresenter getMessagePresenter() {
    return injectMessagePresenter(
        MessagePresenter_Factory.newInstance(MessageModule_ProvideViewFactory.provideView(messageModule)));
  }

  @Override
  public void inject(MessageActivity messageActivity) {
    injectMessageActivity(messageActivity);
  }

  /**
   * Each value from AppComponent goes through checkNotNull, so a null from the application
   * component fails here with the given message instead of later inside a request.
   */
  private MessagePresenter injectMessagePresenter(MessagePresenter instance) {
    BasePresenter_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(
        instance,
        Preconditions.checkNotNull(
            appComponent.getCompositeDisposable(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(
        instance,
        Preconditions.checkNotNull(
            appComponent.getUIScheduler(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(
        instance,
        Preconditions.checkNotNull(
            appComponent.getIOScheduler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MessageActivity injectMessageActivity(MessageActivity instance) {
    // The activity's presenter field is set only after the presenter is fully injected.
    MessageActivity_MembersInjector.injectMPresenter(instance, getMessagePresenter());
    return instance;
  }

  public static final class Builder {
    private MessageModule messageModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder messageModule(MessageModule messageModule) {
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both dependencies are required; calling build before setting either one fails in
     * checkBuilderRequirement, and passing null to a setter fails immediately.
     */
    public MessageComponent build() {
      Preconditions.checkBuilderRequirement(messageModule, MessageModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMessageComponent(messageModule, appComponent);
    }
  }
}
