/*
 * Singleton component over the same two modules whose only job is filling ShareDialog's injected
 * fields.
 */
package com.jaldevex.duke.di;

import com.jaldevex.duke.dialog.ShareDialog;
import com.jaldevex.duke.network.NetWorkMoudle;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetWorkMoudle.class})
public interface CommonComponent {

    void inject(ShareDialog shareDialog);

}
