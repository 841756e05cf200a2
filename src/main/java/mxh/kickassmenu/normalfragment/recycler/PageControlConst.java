/*
 * Groups the string keys used by the recycler page code, such as "slug" and "data_url", so every
 * user shares one spelling.
 */
package mxh.kickassmenu.normalfragment.recycler;

public class PageControlConst {
    /**
     * These first four keys are static but not final, so any code can reassign them at runtime.
     */
    public static String FRAGMENTTITLE = "fragment_title";
    public static String SAVELOADDATA = "item_list";
    public static String HASSAVEFILTER = "filter";
    public static String URL = "data_url";
    public static final String SLUGTAG = "slug";
    public static final String REQUEST_TYPE = "typerequest";
    public static final String BRAND_NAME = "BrandName";
}
