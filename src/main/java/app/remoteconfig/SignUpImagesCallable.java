/*
 * Each call returns a new WelcomeImagesData that holds a fixed list of three sign-up image URLs.
 */
package app.remoteconfig;

import java.util.List;
import java.util.concurrent.Callable;

import app.home2.WelcomeImagesData;

import java.util.Arrays;

public final class SignUpImagesCallable implements Callable<WelcomeImagesData> {

    @Override
    public final WelcomeImagesData call() {
        WelcomeImagesData.Companion.getClass();
        // Arrays.asList gives a fixed-size list, so adding or removing elements throws
        // UnsupportedOperationException.
        List signUpImageUrlList = Arrays.asList(new String[]{"https://images.example/sign-up-women_2x.jpg", "https://images.example/sign-up-men_2x.jpg", "https://images.example/sign-up-kids_2x.jpg"});
        return new WelcomeImagesData(signUpImageUrlList);
    }
}
