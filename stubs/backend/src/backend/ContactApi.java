package backend;

/**
 * Stands in for the partner server's contact-us endpoint (ContactUsService):
 * v2/partner/getClientContactDetails, answering List of ContactDataItem.
 */
final class ContactApi {

    private ContactApi() {
    }

    static void register(Router router) {
        router.secured("v2/partner/getClientContactDetails", ContactApi::contacts);
    }

    static Reply contacts(Request request) {
        return Reply.ok(Wire.shapeList(Wire.RESP + "ContactDataItem", request.store.list("contacts").deepCopy()));
    }
}
