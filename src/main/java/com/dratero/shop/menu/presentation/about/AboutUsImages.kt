package com.dratero.shop.menu.presentation.about

import app.shop.AboutUsConfig
import com.dratero.shop.core.model.remote.AboutUsImagesData
import io.reactivex.rxjava3.core.Single

/**
 * The about-us screen's images: the remote config's about-us info, one image url per section
 * (header, three taglines, three offers). With no about-us config every url is null, so the
 * screen keeps its placeholders.
 */
internal fun AboutUsConfig.getAboutUsImages(): Single<AboutUsImagesData> =
    remoteConfigManager.getAboutUsInfo()
        .map { info ->
            AboutUsImagesData(
                AboutUsConfig.findImageUrl(info, "header"),
                AboutUsConfig.findImageUrl(info, "tagline1"),
                AboutUsConfig.findImageUrl(info, "tagline2"),
                AboutUsConfig.findImageUrl(info, "tagline3"),
                AboutUsConfig.findImageUrl(info, "offer1"),
                AboutUsConfig.findImageUrl(info, "offer2"),
                AboutUsConfig.findImageUrl(info, "offer3"),
            )
        }
        .defaultIfEmpty(AboutUsImagesData(null, null, null, null, null, null, null))
