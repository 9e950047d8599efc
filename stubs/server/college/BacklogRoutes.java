package college;

/** Stand-in calls of the 待办与公告审批. */
class BacklogRoutes {

    static void register(final CollegeServer server) {
    }
}
