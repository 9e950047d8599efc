package college;

/** Stand-in calls of the 消息. */
class MessageRoutes {

    static void register(final CollegeServer server) {
    }
}
