// Part of the stand-in backend (see FoodServer): the home page's sections, the help documents and
// the app's version.
package com.cynonor.food.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Home {

	/** A help document, with the keys of the app's TitlePicture and More_problem_bean. */
	public static class Doc {
		public String Id, CataLogKey, CataLogName, Title, Content, HeadFigure, CreateTime;
	}

	public final List<Doc> docs = new ArrayList<>();
	/** The home page's sections as the data file gives them; DocumentResult names a catalogue. */
	public final JsonObject sections;
	public final JsonObject version;

	Home(FoodServer server) {
		for (JsonElement e : server.data.getAsJsonArray("docs")) {
			docs.add(FoodServer.GSON.fromJson(e, Doc.class));
		}
		sections = server.data.getAsJsonObject("home");
		version = server.data.getAsJsonObject("version");
		server.route("getTitle", call -> {
			JsonObject data = new JsonObject();
			data.add("DocumentResult", FoodServer.GSON.toJsonTree(catalogue(sections.get("DocumentResult").getAsString())));
			for (String key : new String[] { "AdvertisementResult", "HelpDocumentResult", "ImagesResult" }) {
				JsonArray items = sections.get(key).getAsJsonArray().deepCopy();
				for (JsonElement item : items) {
					// links to this server's pages are made absolute on the address the app used
					for (String link : new String[] { "Link", "LinkUrl" }) {
						JsonElement l = item.getAsJsonObject().get(link);
						if (l != null && l.getAsString().startsWith("/")) {
							item.getAsJsonObject().addProperty(link, "http://" + call.host + l.getAsString());
						}
					}
				}
				data.add(key, items);
			}
			for (String key : new String[] { "DocumentResult", "AdvertisementResult", "HelpDocumentResult", "ImagesResult" }) {
				// a section with nothing to show is null, never an empty list
				if (data.get(key).getAsJsonArray().size() == 0) {
					data.add(key, null);
				}
			}
			return data;
		});
		server.route("GetHelpDocument", call -> {
			String id = call.str("Id");
			if (id == null) {
				return call.page(catalogue(call.str("CataLogKey")));
			}
			for (Doc d : docs) {
				if (d.Id.equals(id)) {
					return new Doc[] { d };
				}
			}
			throw new FoodServer.Fail(2, "文档不存在");
		});
		server.route("getVersion", call -> version);
	}

	List<Doc> catalogue(String key) {
		List<Doc> found = new ArrayList<>();
		for (Doc d : docs) {
			if (d.CataLogKey.equals(key)) {
				found.add(d);
			}
		}
		return found;
	}
}
