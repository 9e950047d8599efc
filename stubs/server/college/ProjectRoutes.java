package college;

/** Stand-in calls of the 培训项目、学员. */
class ProjectRoutes {

    static void register(final CollegeServer server) {
    }
}
