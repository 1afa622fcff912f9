package com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.services_all;

import android.service.wallpaper.WallpaperService;

/** The live wallpaper: each engine draws the edge light, the background and the clock. */
public class ClockWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new ClockWallpaperEngine(this);
    }

    /**
     * WallpaperService.Engine is an inner class. Kotlin builds one only inside a WallpaperService;
     * Java builds one anywhere through the service, so ClockWallpaperEngine extends this.
     */
    public abstract static class EngineBase extends WallpaperService.Engine {
        protected EngineBase(WallpaperService service) {
            service.super();
        }
    }
}
