// Stand-in for the banner library com.ms.banner: click on a banner page.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {

    void onBannerClick(List datas, int position);
}
