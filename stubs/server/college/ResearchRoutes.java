package college;

/** Stand-in calls of the 科研项目. */
class ResearchRoutes {

    static void register(final CollegeServer server) {
    }
}
