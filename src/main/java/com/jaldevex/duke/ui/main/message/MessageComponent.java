/*
 * Dagger component for the message screen: it draws shared bindings from AppComponent and the view
 * binding from MessageModule.
 */
package com.jaldevex.duke.ui.main.message;

import com.jaldevex.duke.di.AppComponent;
import com.jaldevex.duke.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = MessageModule.class)
public interface MessageComponent {

    void inject(MessageActivity activity);
}
