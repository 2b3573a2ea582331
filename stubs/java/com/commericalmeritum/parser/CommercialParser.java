// Stand-in for the maker's library com.commericalmeritum (not published): reads the banners of the main data file.
package com.commericalmeritum.parser;

import com.commericalmeritum.pojo.Banner;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * Collects the {@code <commercial .../>} elements inside {@code <commercials>} of the main data
 * XML, in file order.
 */
public class CommercialParser {

    /**
     * Returns the banners found; an empty list when there are none or the text is not XML.
     */
    public ArrayList<Banner> parseXml(StringBuffer mainXml) {
        final ArrayList<Banner> banners = new ArrayList<>();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(new InputSource(new StringReader(mainXml.toString())), new DefaultHandler() {
                private boolean inside = false;

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    if (localName.equals("commercials")) {
                        inside = true;
                    } else if (inside && localName.equals("commercial")) {
                        Banner banner = new Banner();
                        banner.setBannerId(value(attributes, "banner_id"));
                        banner.setAppPageIndex(value(attributes, "app_page_index"));
                        banner.setPosition(value(attributes, "position"));
                        banner.setBannerType(value(attributes, "banner_type"));
                        banner.setGoogleAdMobStatus(value(attributes, "google_admob_status"));
                        banner.setOpenInApp(value(attributes, "open_in_app"));
                        banner.setTargetUrl(value(attributes, "target_url"));
                        banner.setBannerUrl(value(attributes, "banner_url"));
                        banner.setCloseDelay(value(attributes, "close_delay"));
                        banner.setPreRollBetwenCount(value(attributes, "preroll_betwen_count"));
                        banners.add(banner);
                    }
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    if (localName.equals("commercials")) {
                        inside = false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return banners;
    }

    private static String value(Attributes attributes, String name) {
        String value = attributes.getValue(name);
        return value != null ? value.trim() : "";
    }
}
